/*
 * After Google Mobile Ads finishes initializing, logs it and starts loading the Google
 * interstitial and the app-open ad.
 */
package unnamed;

import com.drasanix.france.utils.Ads_Utils;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Google Mobile Ads started: preloads the interstitial and the app-open ad. */
public final class MobileAdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Ads_Utils.setAnalyticsLog("google_ads", "MobileAds initialized");
        // Starting the loads here makes them follow SDK initialization; the per-adapter status is
        // not inspected.
        Ads_Utils.loadGoogleInterstitial();
        Ads_Utils.loadOpenAd();
    }
}
