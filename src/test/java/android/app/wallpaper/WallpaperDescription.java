// Stands in for the platform's android.app.wallpaper.WallpaperDescription (API 36), which Robolectric 4.18.1's
// ShadowWallpaperManager names in its members but the SDK 35 android-all lacks; without it WallpaperManager can't load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
