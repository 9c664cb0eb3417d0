// Stand-in for the Amazon Mobile Ads SDK, so this app runs without the ad network.
package com.amazon.device.ads;

public class AdProperties {
}
