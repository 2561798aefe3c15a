/*
 * Maps Facebook banner callbacks onto the shared GoogleBannerAdListener helpers, using the
 * Facebook provider name and Facebook model state. A load reports success, resets the reload
 * counts and applies the safety layer. An error logs the message and escalates through failed. A
 * click records a banner click and may hide the banners. Impressions are ignored.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.drasanix.france.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.france.models.ads.Facebook_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/** Facebook banner events, handled as the Google ones. */
public final class FacebookBannerLoadListener implements AdListener {

    public final Activity activity;
    public final RelativeLayout rl_ads_container;
    public final Ads_Utils_Callback_Manager callbackManager;

    public FacebookBannerLoadListener(Activity activity, RelativeLayout rl_ads_container, Ads_Utils_Callback_Manager callbackManager) {
        this.activity = activity;
        this.rl_ads_container = rl_ads_container;
        this.callbackManager = callbackManager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Ads_Utils.setAnalyticsLog("banner_ad", "Facebook banner failed " + adError.getErrorMessage());
        // The count is raised before the call, so the first error counts as 1. It keeps rising
        // across retries and is only reset when a banner load reaches loaded and
        // resetBannerReloadCounts.
        GoogleBannerAdListener.failed(++Facebook_Ads_Model.banner_ads_reload_count, Ads_Utils.FACEBOOK_ADS, activity, rl_ads_container, callbackManager);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        GoogleBannerAdListener.loaded(Ads_Utils.FACEBOOK_ADS, Facebook_Ads_Model.is_Banner_Safety_Layer, callbackManager);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Facebook_Ads_Model.register(Ads_Utils.BANNER_ADS);
        GoogleBannerAdListener.safetyLayer(Facebook_Ads_Model.is_Banner_Safety_Layer);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
