/*
 * Records an AppLovin banner click, then hides every banner when the AppLovin banner safety-layer
 * flag is set.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.drasanix.france.models.ads.Applovin_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;

/** Counts an AppLovin banner click. */
public final class ApplovinBannerClickListener implements AppLovinAdClickListener {

    @Override
    public void adClicked(AppLovinAd ad) {
        Applovin_Ads_Model.register(Ads_Utils.BANNER_ADS);
        GoogleBannerAdListener.safetyLayer(Applovin_Ads_Model.is_Banner_Safety_Layer);
    }
}
