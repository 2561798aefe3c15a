package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK (the ad SDK is not rebuilt here): reaches no network. Its banner loads answer
 * on the main looper through the listener given, or fail while failLoads is set (by a test).
 */
public class AppLovinSdk {

    public static boolean failLoads = false;

    private static AppLovinSdk instance;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }
}
