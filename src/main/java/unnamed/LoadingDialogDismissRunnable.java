/*
 * Closes the loading dialog, then shows an interstitial on the current activity, or does nothing
 * when the provider is null or the activity is missing or finishing. The provider's own ad object
 * must be ready for it to show. Custom ads are wrapped in a full-screen dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.drasanix.france.inflater.Custom_Banner_Ads;
import com.drasanix.france.models.ads.Custom_Ads_Model;
import com.drasanix.france.models.ads.Unity_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;
import com.unity3d.ads.UnityAds;

import java.util.Arrays;

/**
 * Ends the "Ads Loading..." dialog and shows the interstitial of the provider on Ads_Utils.currentActivity. A
 * provider other than the current one is a fallback name and goes through Ads_Utils.showFallbackInterstitial.
 */
public final class LoadingDialogDismissRunnable implements Runnable {

    public final int kind;
    public final ProgressDialog dialog;
    public final String provider;

    public LoadingDialogDismissRunnable(int kind, ProgressDialog dialog, String provider) {
        this.kind = kind;
        this.dialog = dialog;
        this.provider = provider;
    }

    @Override
    public void run() {
        // The dialog is closed before every early return, so it never outlives this run.
        if (dialog.isShowing()) dialog.dismiss();
        Activity activity = Ads_Utils.currentActivity;
        if (provider == null || activity == null || activity.isFinishing()) return;
        // A name outside the five known providers skips the fallback and reaches the switch, where
        // no case matches and nothing is shown.
        if (!provider.equals(Ads_Utils.currentInterstitialAdsProvider) && Arrays.asList(Ads_Utils.GOOGLE_ADS,
                Ads_Utils.FACEBOOK_ADS, Ads_Utils.UNITY_ADS, Ads_Utils.APPLOVIN_ADS, Ads_Utils.CUSTOM_ADS).contains(provider)) {
            Ads_Utils.showFallbackInterstitial(provider);
            return;
        }
        switch (provider) {
            case Ads_Utils.GOOGLE_ADS:
                // Each provider's ad object is checked first; a missing or unloaded ad is skipped
                // silently and is not retried here.
                if (Ads_Utils.interstitialAd != null) Ads_Utils.interstitialAd.show(activity);
                break;
            case Ads_Utils.FACEBOOK_ADS:
                if (Ads_Utils.fbInterstitialAd != null && Ads_Utils.fbInterstitialAd.isAdLoaded()) Ads_Utils.fbInterstitialAd.show();
                break;
            case Ads_Utils.UNITY_ADS:
                // Unity has no readiness check here; the SDK receives the unit id from
                // Unity_Ads_Model.
                UnityAds.show(activity, Unity_Ads_Model.interstitial_ad_unit_id);
                break;
            case Ads_Utils.APPLOVIN_ADS:
                if (Ads_Utils.applovinInterstitialDialog != null) Ads_Utils.applovinInterstitialDialog.show();
                break;
            case Ads_Utils.CUSTOM_ADS:
                if (Custom_Ads_Model.ads_List == null || Custom_Ads_Model.ads_List.isEmpty()) break;
                // Theme_Black_NoTitleBar_Fullscreen makes the custom ad cover the whole screen
                // like an interstitial.
                Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ad.setContentView(new Custom_Banner_Ads(activity, true));
                ad.show();
                break;
        }
    }
}
