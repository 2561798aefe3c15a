/*
 * Bridges Unity banner callbacks into the shared banner handling of GoogleBannerAdListener. A
 * loaded view is kept in Ads_Utils and added to the Unity container with the given layout params.
 * A click is registered against the Unity click limit, and an error raises the Unity reload
 * counter before the failure path runs. Show and hide events do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasanix.france.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.france.models.ads.Unity_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;
import com.unity3d.services.banners.IUnityBannerListener;

/** Unity banner events: a loaded banner view goes into rl_Unity; the rest is handled as for Google. */
public final class UnityBannerListener implements IUnityBannerListener {

    public final RelativeLayout rl_Unity;
    public final RelativeLayout.LayoutParams layoutParams;
    public final Ads_Utils_Callback_Manager callbackManager;
    public final RelativeLayout rl_ads_container;
    public final Activity activity;

    public UnityBannerListener(RelativeLayout rl_Unity, RelativeLayout.LayoutParams layoutParams, Ads_Utils_Callback_Manager callbackManager,
                               RelativeLayout rl_ads_container, Activity activity) {
        this.rl_Unity = rl_Unity;
        this.layoutParams = layoutParams;
        this.callbackManager = callbackManager;
        this.rl_ads_container = rl_ads_container;
        this.activity = activity;
    }

    @Override
    public void onUnityBannerLoaded(String placementId, View view) {
        // Kept in Ads_Utils so other code can reach the current Unity banner; the unload callback
        // clears it again.
        Ads_Utils.unityBannerView = view;
        rl_Unity.addView(view, layoutParams);
        // The loaded path is the one shared with Google, given the Unity provider and the Unity
        // safety-layer flag.
        GoogleBannerAdListener.loaded(Ads_Utils.UNITY_ADS, Unity_Ads_Model.is_Banner_Safety_Layer, callbackManager);
    }

    @Override
    public void onUnityBannerUnloaded(String placementId) {
        Ads_Utils.unityBannerView = null;
    }

    @Override
    public void onUnityBannerShow(String placementId) {
    }

    @Override
    public void onUnityBannerClick(String placementId) {
        // Registered first: Java evaluates the flag passed to safetyLayer only after register
        // returns, so the flag already reflects this click.
        Unity_Ads_Model.register(Ads_Utils.BANNER_ADS);
        GoogleBannerAdListener.safetyLayer(Unity_Ads_Model.is_Banner_Safety_Layer);
    }

    @Override
    public void onUnityBannerHide(String placementId) {
    }

    @Override
    public void onUnityBannerError(String message) {
        Ads_Utils.setAnalyticsLog("banner_ad", "Unity banner failed " + message);
        // The pre-increment both stores the raised count and passes it, e.g. a count of 0 becomes
        // 1 and 1 is passed. The count stays raised for later errors.
        GoogleBannerAdListener.failed(++Unity_Ads_Model.banner_ads_reload_count, Ads_Utils.UNITY_ADS, activity, rl_ads_container, callbackManager);
    }
}
