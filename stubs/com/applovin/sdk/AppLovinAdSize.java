package com.applovin.sdk;

/** Stand-in for AppLovin's banner sizes. */
public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);

    public final int height;

    public AppLovinAdSize(int height) {
        this.height = height;
    }
}
