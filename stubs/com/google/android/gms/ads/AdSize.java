// Stand-in for the AdMob SDK (play-services-ads), so this app runs without the ad network.
package com.google.android.gms.ads;

public class AdSize {
    // Full width, 50 dp high.
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
