// Stand-in for the Unity Ads SDK, so this app runs without the ad network.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

/**
 * initialize() makes one video placement ready and reports it on the main thread.
 */
public class UnityMonetization {
    private static final Map<String, PlacementContent> mPlacements = new HashMap<>();

    public enum PlacementContentState {
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
        ShowAdPlacementContent content = new ShowAdPlacementContent("video");
        mPlacements.put("video", content);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPlacementContentReady("video", content));
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return mPlacements.get(placementId);
    }
}
