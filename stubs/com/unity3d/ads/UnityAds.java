package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Unity Ads (the ad SDK is not rebuilt here): reaches no network and shows nothing. Start-up and
 * banner loads answer on the main looper through the listener given, or fail while failLoads is set (by a test).
 */
public class UnityAds {

    public static boolean failLoads = false;

    public static boolean debugMode, initialized;

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "init failed");
            } else {
                initialized = true;
                listener.onInitializationComplete();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "show " + placementId);
    }
}
