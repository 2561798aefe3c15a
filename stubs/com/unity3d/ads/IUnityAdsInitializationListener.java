package com.unity3d.ads;

/** Stand-in for Unity Ads' start-up listener. */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
