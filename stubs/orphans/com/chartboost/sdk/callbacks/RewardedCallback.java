package com.chartboost.sdk.callbacks;

// Stand-in: ad SDK internals (Chartboost, InMobi, HyBid; R8 names), for the library-like files (orphans) only.
public interface RewardedCallback {
}
