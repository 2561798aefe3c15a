/*
 * A transparent blank activity whose back press and destruction launch Blank_Clear_Ads_Page, which
 * closes itself right away. Whether destruction launches it depends on which interstitial provider
 * Ads_Utils reports and on that provider's layer-one flag.
 */
package com.drasanix.france.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;
import com.drasanix.france.models.ads.Applovin_Ads_Model;
import com.drasanix.france.models.ads.Facebook_Ads_Model;
import com.drasanix.france.models.ads.Google_Ads_Model;
import com.drasanix.france.models.ads.Unity_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;

public class Blank_Page extends AppCompatActivity {


    /**
     * CLEAR_TOP finishes any activities above an existing Blank_Clear_Ads_Page in its task. The
     * isFinish extra set to true makes the launched page close itself in onCreate.
     */
    public final void startClearAdsPage() {
        Intent intent_clear_ads = new Intent(Blank_Page.this, Blank_Clear_Ads_Page.class);
        intent_clear_ads.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent_clear_ads.putExtra("isFinish", true);
        startActivity(intent_clear_ads);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, so onDestroy follows and may launch the clear page a
        // second time when the current provider's flag is false.
        super.onBackPressed();
        startClearAdsPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.blank);
    }

    @Override
    public void onDestroy() {
        // Provider names are matched ignoring case. A provider other than the four listed launches
        // nothing, and a layer-one flag set to true also skips the launch.
        super.onDestroy();

        // checking layer one :-
        if (Ads_Utils.currentInterstitialAdsProvider.equalsIgnoreCase("google_ads")) {
            if (!Google_Ads_Model.is_interstitial_safety_layer_one_click_remove) {
                startClearAdsPage();
            }
        } else if (Ads_Utils.currentInterstitialAdsProvider.equalsIgnoreCase("facebook_ads")) {
            if (!Facebook_Ads_Model.is_interstitial_safety_layer_one_click_remove) {
                startClearAdsPage();
            }
        } else if (Ads_Utils.currentInterstitialAdsProvider.equalsIgnoreCase("applovin_ads")) {
            if (!Applovin_Ads_Model.is_interstitial_safety_layer_one_click_remove) {
                startClearAdsPage();
            }
        } else if (Ads_Utils.currentInterstitialAdsProvider.equalsIgnoreCase("unity_ads")) {
            if (!Unity_Ads_Model.is_interstitial_safety_layer_one_click_remove) {
                startClearAdsPage();
            }
        }
    }


}
