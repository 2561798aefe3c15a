package unnamed;

import com.drasanix.france.utils.Ads_Utils;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/** Logs the end of the Unity Ads start-up; the show flow is driven by Ads_Utils. */
public final class UnityInitListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationComplete() {
        Ads_Utils.setAnalyticsLog("unity_ads", "Unity Ads initialized");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Ads_Utils.setAnalyticsLog("unity_ads", "Unity Ads initialization failed: " + error + " " + message);
    }
}
