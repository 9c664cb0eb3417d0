// Stand-in for the AdMob SDK (play-services-ads), so this app runs without the ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * An empty grey view of the ad size. Every load succeeds, answered on the main thread.
 */
public class AdView extends View {
    private AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mDestroyed = false;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                mAdListener.onAdLoaded();
            }
        });
    }

    // There is no refresh to pause.
    public void pause() {
    }

    public void destroy() {
        mDestroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = mAdSize.widthDp < 0 ? MeasureSpec.getSize(widthMeasureSpec) : (int) (mAdSize.widthDp * density + 0.5f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (mAdSize.heightDp * density + 0.5f), heightMeasureSpec));
    }
}
