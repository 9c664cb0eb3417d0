// Stand-in for the Amazon Mobile Ads SDK, so this app runs without the ad network.
package com.amazon.device.ads;

// Nothing to register: no ad network is reached.
public class AdRegistration {
    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    public static void setAppKey(String appKey) {
    }
}
