// Stand-in for the Facebook Audience Network SDK, so this app runs without the ad network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Every load succeeds. show() reports the ad displayed and then dismissed; nothing is drawn.
 * All answers come on the main thread, and none after destroy().
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener mAdListener;
    private boolean mLoaded = false;
    private boolean mDestroyed = false;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        post(() -> {
            mLoaded = true;
            mAdListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return mLoaded && !mDestroyed;
    }

    public void show() {
        if (!isAdLoaded()) {
            return;
        }
        post(() -> {
            mAdListener.onInterstitialDisplayed(this);
            post(() -> mAdListener.onInterstitialDismissed(this));
        });
    }

    public void destroy() {
        mDestroyed = true;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                runnable.run();
            }
        });
    }
}
