package com.smaato.sdk.interstitial;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public abstract class InterstitialAd {
}
