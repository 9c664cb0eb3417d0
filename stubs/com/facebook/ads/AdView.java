// Stand-in for the Facebook Audience Network SDK, so this app runs without the ad network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * An empty grey view of the ad size. Every load succeeds, answered on the main thread.
 */
public class AdView extends View implements Ad {
    private final AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mDestroyed = false;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mAdSize = adSize;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                mAdListener.onAdLoaded(this);
            }
        });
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
