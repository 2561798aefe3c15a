package com.smaato.sdk.interstitial;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface EventListener {
    void onAdLoaded(InterstitialAd ad);
}
