/*
 * When an AppLovin interstitial appears and the interstitial safety-layer flag is set, Blank_Page
 * is started from the application context. Hiding the ad only logs an analytics event.
 */
package unnamed;

import android.content.Intent;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.drasanix.france.models.ads.Applovin_Ads_Model;
import com.drasanix.france.pages.Blank_Page;
import com.drasanix.france.utils.Ads_Utils;

/** A shown AppLovin interstitial gets the Blank_Page safety layer while its click limit is reached. */
public final class ApplovinInterstitialDisplayListener implements AppLovinAdDisplayListener {

    @Override
    public void adDisplayed(AppLovinAd ad) {
        if (Applovin_Ads_Model.is_Interstitial_Safety_Layer) {
            Intent in = new Intent(Ads_Utils.appContext, Blank_Page.class);
            // NEW_TASK lets the start succeed even though appContext is not an Activity.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Ads_Utils.appContext.startActivity(in);
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Ads_Utils.setAnalyticsLog("interestial_ad", "AppLovin interstitial hidden");
    }
}
