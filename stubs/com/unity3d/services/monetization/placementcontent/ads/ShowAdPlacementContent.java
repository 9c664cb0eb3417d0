// Stand-in for the Unity Ads SDK, so this app runs without the ad network.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * show() reports the ad started and then watched to the end, on the main thread; nothing is drawn.
 */
public class ShowAdPlacementContent extends PlacementContent {
    private final String mPlacementId;

    public ShowAdPlacementContent(String placementId) {
        mPlacementId = placementId;
    }

    public void show(Activity activity, ShowAdListenerAdapter listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdStarted(mPlacementId));
        handler.post(() -> listener.onAdFinished(mPlacementId, UnityAds.FinishState.COMPLETED));
    }
}
