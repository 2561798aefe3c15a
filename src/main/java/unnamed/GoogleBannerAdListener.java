package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasanix.france.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.france.models.ads.Admob_Settings;
import com.drasanix.france.models.ads.Google_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Google banner events; its static methods are the load result shared by every provider's banner listener. */
public final class GoogleBannerAdListener extends AdListener {

    public final Activity activity;
    public final RelativeLayout rl_ads_container;
    public final Ads_Utils_Callback_Manager callbackManager;

    public GoogleBannerAdListener(Activity activity, RelativeLayout rl_ads_container, Ads_Utils_Callback_Manager callbackManager) {
        this.activity = activity;
        this.rl_ads_container = rl_ads_container;
        this.callbackManager = callbackManager;
    }

    @Override
    public void onAdLoaded() {
        loaded(Ads_Utils.GOOGLE_ADS, Google_Ads_Model.is_Banner_Safety_Layer, callbackManager);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Ads_Utils.setAnalyticsLog("banner_ad", "Google banner failed " + error);
        failed(++Google_Ads_Model.banner_ads_reload_count, Ads_Utils.GOOGLE_ADS, activity, rl_ads_container, callbackManager);
    }

    @Override
    public void onAdClicked() {
        Google_Ads_Model.register(Ads_Utils.BANNER_ADS);
        safetyLayer(Google_Ads_Model.is_Banner_Safety_Layer);
    }

    /** A banner is in: reported to the container and the failure counts start again. */
    public static void loaded(String provider, boolean safetyLayer, Ads_Utils_Callback_Manager callbackManager) {
        callbackManager.ads_Loaded(provider);
        Ads_Utils.resetBannerReloadCounts();
        safetyLayer(safetyLayer);
    }

    /** Past the day's click limit (the safety layer) the banners stay hidden, so no more clicks happen. */
    public static void safetyLayer(boolean raised) {
        if (raised) Ads_Utils.bannerAdsShown(View.INVISIBLE);
    }

    /**
     * A banner failed for the count-th time: up to banner_ads_reload_count times default_ads is tried next, then
     * final_default_ads (AppLovin when the failing provider is the final default itself); AppLovin failing as the
     * last resort ends the chain with no banner.
     */
    public static void failed(int count, String provider, Activity activity, RelativeLayout rl_ads_container,
                              Ads_Utils_Callback_Manager callbackManager) {
        if (count <= Admob_Settings.banner_ads_reload_count)
            Ads_Utils.showBannerAds(rl_ads_container, activity, Admob_Settings.default_ads, callbackManager);
        else if (!Admob_Settings.final_default_ads.equalsIgnoreCase(provider))
            Ads_Utils.showBannerAds(rl_ads_container, activity, Admob_Settings.final_default_ads, callbackManager);
        else if (!provider.equals(Ads_Utils.APPLOVIN_ADS))
            Ads_Utils.showBannerAds(rl_ads_container, activity, Ads_Utils.APPLOVIN_ADS, callbackManager);
        else
            callbackManager.ads_Loaded("");
    }
}
