package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for AppLovin's interstitial factory: its interstitial shows nothing, show runs the display callbacks. */
public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            AppLovinAdDisplayListener displayListener;

            // Clicks go unreported, and show fires adDisplayed then adHidden at once, while
            // AppLovin's interstitial stays up until the user closes it.
            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void show() {
                AppLovinAd ad = new AppLovinAd() {
                };
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                    displayListener.adHidden(ad);
                }
            }
        };
    }
}
