// Stand-in for the Unity Ads SDK, so this app runs without the ad network.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
}
