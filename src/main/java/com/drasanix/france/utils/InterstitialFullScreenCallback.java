package com.drasanix.france.utils;

import com.drasanix.france.models.ads.Google_Ads_Model;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Google interstitial events: a click is counted for the day's click limit; a shown (or unshowable) ad is used
 * up, so the next one is loaded. The safety layer page comes from SafetyLayerRunnable.
 */
public class InterstitialFullScreenCallback extends FullScreenContentCallback {

    @Override
    public void onAdClicked() {
        Google_Ads_Model.register(Ads_Utils.INTERSTITIAL_ADS);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Ads_Utils.interstitialAd = null;
        Ads_Utils.loadGoogleInterstitial();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Ads_Utils.setAnalyticsLog("interestial_ad", "Interstitial failed to show " + adError);
        onAdDismissedFullScreenContent();
    }
}
