// Stand-in for the AdMob SDK (play-services-ads), so this app runs without the ad network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    // Nothing to set up: no ad network is reached.
    public static void initialize(Context context, String appId) {
    }
}
