package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;

// Stand-in: ad SDK internals (Chartboost, InMobi, HyBid; R8 names), for the library-like files (orphans) only.
public final class x4 {
    public static void a(RewardedCallback callback, Rewarded ad) { }
}
