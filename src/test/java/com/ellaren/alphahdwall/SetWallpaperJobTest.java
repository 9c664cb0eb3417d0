/*
 * Tests the set-wallpaper button. It expects the success toast, a 360-pixel-wide bitmap given to
 * the system WallpaperManager, and the server's ratings count raised by one.
 */
package com.ellaren.alphahdwall;

import android.app.WallpaperManager;

import com.ellaren.alphahdwall.activity.WpsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Set as wallpaper, and the rating reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class SetWallpaperJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    @Test
    public void setWallpaperHandsTheBitmapToTheSystemAndRatesItOnTheServer() {
        WpsActivity page = WallpaperPageJobTest.openWallpaper(WallpaperPageJobTest.openCategory());
        // The count is read before the click, so only the increase caused by this click is
        // checked.
        int ratings = WallpaperPageJobTest.serverCount(page, "ratings");
        page.findViewById(R.id.set_wps_layout).performClick();
        AppHarness.waitFor("the toast", () -> page.getString(R.string.toast_set_wps_success).equals(ShadowToast.getTextOfLatestToast()));
        // The Robolectric WallpaperManager shadow keeps the bitmap the app set for the system
        // screen.
        assertEquals(360, shadowOf(WallpaperManager.getInstance(page)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        AppHarness.waitFor("the rating", () -> WallpaperPageJobTest.serverCount(page, "ratings") == ratings + 1);
    }
}
