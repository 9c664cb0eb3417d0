// Stand-in for the Amazon Mobile Ads SDK, so this app runs without the ad network.
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * An empty grey view of the ad size. Every load succeeds, answered on the main thread.
 */
public class AdLayout extends View implements Ad {
    private final AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mDestroyed = false;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
        mAdSize = adSize;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                mAdListener.onAdLoaded(this, new AdProperties());
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (mAdSize.widthDp * density + 0.5f), widthMeasureSpec),
                resolveSize((int) (mAdSize.heightDp * density + 0.5f), heightMeasureSpec));
    }
}
