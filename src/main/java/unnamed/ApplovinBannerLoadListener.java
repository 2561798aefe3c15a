/*
 * Passes AppLovin banner results to the shared GoogleBannerAdListener handlers. A received ad
 * reports AppLovin as loaded, resets the reload counts and applies the safety layer. A failure
 * logs the error code, then hands the AppLovin failure count to failed.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.drasanix.france.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.france.models.ads.Applovin_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;

/** AppLovin banner load result, handled as the Google one. */
public final class ApplovinBannerLoadListener implements AppLovinAdLoadListener {

    public final Activity activity;
    public final RelativeLayout rl_ads_container;
    public final Ads_Utils_Callback_Manager callbackManager;

    public ApplovinBannerLoadListener(Activity activity, RelativeLayout rl_ads_container, Ads_Utils_Callback_Manager callbackManager) {
        this.activity = activity;
        this.rl_ads_container = rl_ads_container;
        this.callbackManager = callbackManager;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        GoogleBannerAdListener.loaded(Ads_Utils.APPLOVIN_ADS, Applovin_Ads_Model.is_Banner_Safety_Layer, callbackManager);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Ads_Utils.setAnalyticsLog("banner_ad", "AppLovin banner failed " + errorCode);
        // The pre-increment makes the first failure count 1. With banner_ads_reload_count 2, the
        // first two failures retry default_ads and the third moves on to final_default_ads.
        GoogleBannerAdListener.failed(++Applovin_Ads_Model.banner_ads_reload_count, Ads_Utils.APPLOVIN_ADS, activity, rl_ads_container, callbackManager);
    }
}
