package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad event listener. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }
}
