// Stand-in for the Amazon Mobile Ads SDK, so this app runs without the ad network.
package com.amazon.device.ads;

public interface AdListener {
    void onAdLoaded(Ad ad, AdProperties adProperties);

    void onAdFailedToLoad(Ad ad, AdError error);
}
