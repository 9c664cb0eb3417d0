// Stand-in for the Unity Ads SDK, so this app runs without the ad network.
package com.unity3d.services;

public class UnityServices {
    // No service error can happen without the network.
    public enum UnityServicesError {
    }
}
