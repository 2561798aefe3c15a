/*
 * Picks an ad network for each banner or interstitial, then loads and shows ads through the
 * Google, Facebook, AppLovin and Unity SDKs or a custom banner view; it also handles rewarded,
 * native and app-open ads. All state sits in static fields. initialization must run first to set
 * appContext, apply debug settings and start the SDKs, and currentActivity must be set before any
 * loading dialog is built. Banners go renewAd, then selectAdsProvider, then loadBanner, which
 * clears old views and builds the chosen provider's view. Interstitials go showInterstitialAds,
 * then selectAdsProvider, then showInterstitial, which loads or counts and hands off to
 * showLoadingDialog. Failed loads raise reload counters in the per-provider model classes and fall
 * back to configured default providers.
 */
package com.drasanix.france.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasanix.france.AppController;
import com.drasanix.france.R;
import com.drasanix.france.adapter.thumb.ThumbAdapter;
import com.drasanix.france.inflater.Custom_Banner_Ads;
import com.drasanix.france.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.france.interface_mgr.Rewarded_Callback_Manager;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.ads.Admob_Settings;
import com.drasanix.france.models.ads.Applovin_Ads_Model;
import com.drasanix.france.models.ads.Custom_Ads_Model;
import com.drasanix.france.models.ads.Facebook_Ads_Model;
import com.drasanix.france.models.ads.Google_Ads_Model;
import com.drasanix.france.models.ads.Unity_Ads_Model;
import com.drasanix.france.pages.Blank_Clear_Ads_Page;
import com.drasanix.france.pages.Blank_Page;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;

import java.util.Objects;
import java.util.Random;

import unnamed.ApplovinBannerClickListener;
import unnamed.RewardEarnedListener;
import unnamed.OpenAdState;
import unnamed.NativeCustomClickListener;
import unnamed.ApplovinInterstitialDisplayListener;
import unnamed.ApplovinInterstitialClickListener;
import unnamed.MobileAdsInitListener;
import unnamed.NativeCustomFormatLoadListener;
import unnamed.SafetyLayerRunnable;
import unnamed.GoogleBannerAdListener;
import unnamed.UnityBannerListener;
import unnamed.LoadingDialogDismissRunnable;
import unnamed.ApplovinBannerLoadListener;
import unnamed.FacebookBannerLoadListener;
import unnamed.UnityInitListener;
import unnamed.OpenAdFullScreenCallback;

/**
 * Stateless apart from its static fields, so every caller in the app shares one set of loaded ads,
 * counters and chosen providers; none of the methods synchronise, so they are meant to be called
 * from one thread with a Looper, as the Handler uses require.
 */
public class Ads_Utils {

    /**
     * Set once by initialization, only while still null, and then reused for SDK loads, analytics
     * and for starting the safety-layer pages, which is why those intents carry
     * FLAG_ACTIVITY_NEW_TASK.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Last request built by loadGoogleInterstitial; it carries the non-personalised extras bundle
     * only when the stored consent status equals NON_PERSONALIZED_ADS.
     */
    public static AdRequest adRequest;
    /**
     * Holds at most one loaded Google interstitial; while it is non-null loadGoogleInterstitial
     * returns without loading another, and showInterstitial uses its presence to choose between
     * loading and counting towards a show.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Created on the first Google interstitial load and reused for every later one, so its
     * fallback logic reads the static settings current at callback time rather than at creation.
     */
    public static InterstitialAdLoadCallback interstitialCallback;

    /**
     * Provider keys compared with equalsIgnoreCase throughout; selectAdsProvider returns one of
     * these or an empty string when no provider qualifies.
     */
    public static final String APPLOVIN_ADS = "applovin_ads";
    public static final String GOOGLE_ADS = "google_ads";
    public static final String FACEBOOK_ADS = "facebook_ads";
    public static final String UNITY_ADS = "unity_ads";
    /**
     * Default for consent_status when no value has been stored under current_consent_status.
     */
    public static final String UNKNOWN_ADS = "unknow";
    public static final String CUSTOM_ADS = "custom_ads";

    /**
     * Ad-type keys passed to selectAdsProvider and the models' click-limit updates; any value
     * other than BANNER_ADS is treated as interstitial by selectAdsProvider.
     */
    public static final String BANNER_ADS = "BANNER_ADS";
    public static final String INTERSTITIAL_ADS = "INTERSTITIAL_ADS";
    public static final String PERSONALIZED_ADS = "personalized";
    public static final String NON_PERSONALIZED_ADS = "non_personalized";

    /**
     * Stays null until initialization runs; setAnalyticsLog only writes to the log while it is
     * null.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    public static RewardedAd rewardedAd;
    /**
     * Like interstitialCallback, built once by requestGoogleRewards and reused; it reports to
     * rewardedCallbackManager rather than to a captured manager.
     */
    public static RewardedAdLoadCallback rewardedCallback;
    public static Rewarded_Callback_Manager rewardedCallbackManager;
    /**
     * Dialog shown while a rewarded ad loads; the load callbacks and showRewardedAd dismiss it,
     * and the load callbacks also set it back to null.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Single preloaded app-open ad; loadOpenAd skips loading while it is non-null, and
     * showAdIfAvailable needs it to be non-null to show anything.
     */
    public static AppOpenAd openAd;

    /**
     * Master switch checked by initialization, showInterstitial, loadBanner, native and rewarded
     * requests; when false, those requests return early or report completion without an ad.
     */
    public static boolean isAdsShown = true;

    public static com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Set to true just before an app-open ad is shown so overlapping showAdIfAvailable calls
     * return early; nothing in this class sets it back to false.
     */
    public static boolean isShowingAd = false;


    /**
     * True only between an AppOpenAd.load call and its loaded or failed callback, so a second
     * loadOpenAd in that window does not start a parallel request.
     */
    public static boolean isOpenAdLoading = false;


    @SuppressLint("StaticFieldLeak")
    public static Custom_Banner_Ads customBannerView;

    /**
     * Created lazily on the first AppLovin interstitial and then reused, with its listeners
     * replaced on every show.
     */
    public static AppLovinInterstitialAdDialog applovinInterstitialDialog;

    /**
     * Banner views of each provider are kept here so bannerAdsShown, clearBanner and onPause can
     * reach them later, possibly after their activity has changed.
     */
    public static AdView googleBannerView;
    @SuppressLint("StaticFieldLeak")
    public static com.facebook.ads.AdView facebookBannerView;
    public static View unityBannerView;
    public static AppLovinAdView applovinBannerView;


    /**
     * Shows the preloaded app-open ad on the given activity. The first call after start has no ad
     * yet, so it only starts a load and returns; a later call finds openAd set and shows it,
     * unless an ad is already being shown.
     */
    public static void showAdIfAvailable(Activity activity) {
        if (isShowingAd) {
            Log.e("Open AD: ", "isShowingAd return");
            return;
        }
        // No ad ready: loadOpenAd itself returns when a load is already running, so repeated calls
        // here do not stack requests.
        if (openAd == null) {
            loadOpenAd();
            Log.e("Open AD: ", "isAd not Available() return");
            return;
        }

        // A new full-screen callback is attached on every show, before isShowingAd is raised and
        // show is called.
        openAd.setFullScreenContentCallback(new OpenAdFullScreenCallback(new OpenAdState()));
        isShowingAd = true;
        // Shown on the activity that brought the app to the foreground.
        openAd.show(activity);
    }


    /**
     * Writes every message under the one analytics event name admob_setting, with event_type as
     * the item id, message as the item name and a fixed content type of text; callers tell events
     * apart only by these two fields.
     */
    public static void setAnalyticsLog(String event_type, String message) {

        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event_type);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, message);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
            firebaseAnalytics.logEvent("admob_setting", bundle);
        } else {
            Log.e("setAnalyticsLog: ", "Firebase Analytics is null");
        }
    }

    /**
     * Activity used for loading dialogs and rewarded shows; set by showInterstitialAds and
     * showInterstitialAdsOnConfirm, so showLoadingDialog and requestGoogleRewards depend on one of
     * them having run with a live activity.
     */
    public static Activity currentActivity;


    /**
     * Provider chosen for the next banner or interstitial; renewAd, showBannerAds and the
     * interstitial entry points overwrite these before loadBanner or showInterstitial read them.
     */
    public static String currentBannerAdsProvider = "";
    public static String currentInterstitialAdsProvider = "";



    /**
     * Must run before any ad request, because most loaders return early while appContext is null.
     * It fills appContext, overrides all model settings in debug mode, applies click-limit flag
     * updates for each provider and ad type, then starts the Google and Unity SDKs and the consent
     * flow.
     */
    public static void initialization() {

        // Prefers Project_Settings.context and falls back to the application context; because it
        // only assigns while null, a later call cannot replace the first context.
        if (appContext == null)
            appContext = Project_Settings.context != null ? Project_Settings.context : AppController.mInstance.getApplicationContext();

        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);

        // Debug mode replaces the remote settings with fixed test values: Google gets visibility
        // 100 and every other provider 0, so with these values the weighted draw in
        // selectAdsProvider picks Google whenever Google's flags are still on after the
        // click-limit updates below.
        if (Project_Settings.isDebugMode) {

            Admob_Settings.legal_ads_delay = 4;
            Admob_Settings.illegal_ads_delay = 2;
            Admob_Settings.legal_ads_on_cancel_delay = 4;
            Admob_Settings.illegal_ads_on_cancel_delay = 2;

            Admob_Settings.is_banner_ads = true;
            Admob_Settings.is_geoedge_sdk_flag = false;
            Admob_Settings.is_analytics_flag = true;

            Admob_Settings.geoedge_sdk_key = "YOUR_GEOEDGE_SDK_KEY";
            Admob_Settings.is_interstitial_ads = true;
            Admob_Settings.is_illegal_banner_ads = true;
            Admob_Settings.is_illegal_interstitial_ads = true;
            Admob_Settings.is_legal_banner_ads = true;
            Admob_Settings.is_legal_interstitial_ads = true;

            Facebook_Ads_Model.is_ads = false;
            Facebook_Ads_Model.is_banner_ads = false;
            Facebook_Ads_Model.is_interstitial_ads = false;
            Facebook_Ads_Model.is_illegal_banner_ads = false;
            Facebook_Ads_Model.is_illegal_interstitial_ads = false;
            Facebook_Ads_Model.is_initially_ads_container_visible = false;
            Facebook_Ads_Model.is_legal_banner_ads = false;
            Facebook_Ads_Model.is_legal_interstitial_ads = false;

            Admob_Settings.default_ads = "google_ads";
            Admob_Settings.final_default_ads = "google_ads";

            Applovin_Ads_Model.is_ads = false;
            Applovin_Ads_Model.is_banner_ads = false;
            Applovin_Ads_Model.is_interstitial_ads = false;

            Google_Ads_Model.is_permanent_safety_layer = true;
            Google_Ads_Model.is_ads = true;
            Google_Ads_Model.is_banner_ads = true;
            Google_Ads_Model.is_interstitial_ads = true;
            Google_Ads_Model.is_rewards_ads = true;
            Google_Ads_Model.is_native_ads = true;
            Google_Ads_Model.is_open_ads = true;
            Google_Ads_Model.is_illegal_banner_ads = true;
            Google_Ads_Model.is_illegal_interstitial_ads = true;
            Google_Ads_Model.is_initially_ads_container_visible = true;
            Google_Ads_Model.is_legal_banner_ads = true;
            Google_Ads_Model.is_legal_interstitial_ads = true;
            Google_Ads_Model.is_load_default_ads_on_failed = false;

            Custom_Ads_Model.is_ads = false;
            Custom_Ads_Model.is_banner_ads = false;
            Custom_Ads_Model.is_interstitial_ads = false;
            Custom_Ads_Model.is_illegal_banner_ads = false;

            Unity_Ads_Model.is_debug_mode = true;
            Unity_Ads_Model.is_test_mode = true;
            Unity_Ads_Model.ads_app_id = "YOUR_UNITY_GAME_ID";
            Unity_Ads_Model.banner_ad_unit_id = "banner";
            Unity_Ads_Model.interstitial_ad_unit_id = "Interstitial";

            Unity_Ads_Model.is_ads = false;
            Unity_Ads_Model.is_banner_ads = false;
            Unity_Ads_Model.is_interstitial_ads = false;
            Unity_Ads_Model.is_illegal_banner_ads = false;
            Unity_Ads_Model.is_initially_ads_container_visible = false;

            Unity_Ads_Model.ads_banner_clicks_per_duration_day = 3;
            Facebook_Ads_Model.ads_banner_clicks_per_duration_day = 3;
            Google_Ads_Model.ads_interstitial_clicks_per_duration_day = 3;
            Google_Ads_Model.ads_banner_clicks_per_duration_day = 2;
            Applovin_Ads_Model.ads_banner_clicks_per_duration_day = 3;

            Google_Ads_Model.is_interstitial_safety_layer_one_click_remove = false;
            Google_Ads_Model.is_banner_safety_layer_one_click_remove = false;


            Unity_Ads_Model.visibility_percentage = 0;
            Google_Ads_Model.visibility_percentage = 100;
            Facebook_Ads_Model.visibility_percentage = 0;
            Applovin_Ads_Model.visibility_percentage = 0;
            Custom_Ads_Model.visibility_percentage = 0;

            Google_Ads_Model.ads_app_id = "YOUR_ADMOB_APP_ID";
            Google_Ads_Model.banner_ad_unit_id = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
            Google_Ads_Model.interstitial_ad_unit_id = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
            Google_Ads_Model.native_ad_unit_id = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
            Google_Ads_Model.rewarded_video_ad_unit_id = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
            Google_Ads_Model.open_ad_unit_id = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID";

        }
        // Runs after the debug block so that click-limit rules apply on top of whichever settings
        // are in force; each provider is updated for both interstitials and banners.
        Facebook_Ads_Model.updateFlagBasedOnAdsClick(INTERSTITIAL_ADS);
        Facebook_Ads_Model.updateFlagBasedOnAdsClick(BANNER_ADS);
        Applovin_Ads_Model.updateFlagBasedOnAdsClick(INTERSTITIAL_ADS);
        Applovin_Ads_Model.updateFlagBasedOnAdsClick(BANNER_ADS);
        Google_Ads_Model.updateFlagBasedOnAdsClick(INTERSTITIAL_ADS);
        Google_Ads_Model.updateFlagBasedOnAdsClick(BANNER_ADS);
        Unity_Ads_Model.updateFlagBasedOnAdsClick(INTERSTITIAL_ADS);
        Unity_Ads_Model.updateFlagBasedOnAdsClick(BANNER_ADS);

        // Consent and SDK start-up are skipped entirely when ads are switched off, although
        // firebaseAnalytics and the model flags above are still set.
        if (isAdsShown) {

            // Stored consent status decides whether the Google requests built later include the
            // non-personalised extras; with nothing stored it becomes UNKNOWN_ADS, which gets
            // personalised requests.
            Admob_Settings.consent_status = SharedPreferenceManager.get_SharePreferences()
                    .getString("current_consent_status", UNKNOWN_ADS);
            if (Google_Ads_Model.is_ads) {
                MobileAds.initialize(appContext, new MobileAdsInitListener());
            }

            // Unity is started only when appContext is not the application context, because
            // UnityAds.initialize here needs appContext cast to an Activity.
            if (Unity_Ads_Model.is_ads && (!appContext.equals(AppController.mInstance.getApplicationContext()))) {
                UnityAds.setDebugMode(Unity_Ads_Model.is_debug_mode);
                UnityAds.initialize((Activity) appContext, Unity_Ads_Model.ads_app_id, new UnityInitListener());
            }

            // Consent handling runs last, after the Google and Unity SDK start-up calls have been
            // made.
            General_Utils.setupConsentAds(appContext);

        }
    }

    //APPLOVIN

    public static void loadApplovinBanner(Activity activity,
                                          RelativeLayout rl_ads_container,
                                          Ads_Utils_Callback_Manager callbackManager) {

        // Expects the container to hold a child with id rl_Applovin; a missing child would make
        // the next call fail with a NullPointerException.
        RelativeLayout rl_Applovin = rl_ads_container.findViewById(R.id.rl_Applovin);

        // Any earlier AppLovin banner is removed before a new view is added, so at most one sits
        // in the slot.
        rl_Applovin.removeAllViews();

        // A fresh view is created on every call and stored in applovinBannerView, replacing the
        // reference used by bannerAdsShown.
        applovinBannerView = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_Applovin.addView(applovinBannerView, rllp);
        applovinBannerView.setAdClickListener(new ApplovinBannerClickListener());
        // Load results go to ApplovinBannerLoadListener with the activity, container and callback
        // manager, so showing or hiding the container is decided there.
        applovinBannerView.setAdLoadListener(new ApplovinBannerLoadListener(activity, rl_ads_container, callbackManager));
        applovinBannerView.loadNextAd();


    }

    //ADMOB

    public static void loadGoogleInterstitial() {

        // Returns without loading when interstitials are disabled globally or for Google, when
        // initialization has not set appContext, or when an ad is already held; the last check
        // keeps a single loaded ad at a time.
        if (!Admob_Settings.is_interstitial_ads || !Google_Ads_Model.is_interstitial_ads || appContext == null
                || interstitialAd != null)
            return;

        try {
            setAnalyticsLog("interestial_ad", "Interstitial Ad Initialize ----- ");

            // Consent decides the request: NON_PERSONALIZED_ADS adds the AdMobAdapter extras
            // bundle, any other status, including UNKNOWN_ADS, builds a plain request.
            if (Objects.equals(Admob_Settings.consent_status, NON_PERSONALIZED_ADS))
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, Google_Ads_Model.non_personalize_extras).build();
            else
                adRequest = new AdRequest.Builder().build();

            if (interstitialCallback == null) {
                interstitialCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        super.onAdLoaded(loadedAd);
                        setAnalyticsLog("interestial_ad", "--------  Interestial " + "onAdLoaded" + " --- ");
                        Log.e("onAdDismissentent: ", " -------- " + "onAdLoaded"
                                + " interestil " + " --- ");
                        // Storing the loaded ad lets the next showInterstitial take the counting
                        // branch instead of loading again; the full-screen callback is attached
                        // here, once per loaded ad.
                        interstitialAd = loadedAd;
                        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback());
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        setAnalyticsLog("interestial_ad", "--------  Interestial " + "onAdFailedToLoad" + " --- ");
                        Log.e("onAdDismissentent: ", " -------- " + "onAdFailedToLoad"
                                + " interestil " + " --- " + loadAdError.toString());
                        // The failure count accumulates across loads. With an allowed count of 2,
                        // the first and second failures fall back to default_ads, and the third
                        // and later use final_default_ads.
                        Google_Ads_Model.interstitial_ads_reload_count++;
                        if (Google_Ads_Model.interstitial_ads_reload_count <= Admob_Settings.interstitial_ads_reload_count) {
                            showFallbackInterstitial(Admob_Settings.default_ads);
                        } else {

                            // Beyond the allowed count a fallback happens only when
                            // is_load_default_ads_on_failed is set; otherwise the failure ends
                            // here with no ad.
                            if (Google_Ads_Model.is_load_default_ads_on_failed) {
                                // If the final default is Google itself, AppLovin is used instead,
                                // so a failing Google load is not passed back to Google.
                                if (Admob_Settings.final_default_ads.equalsIgnoreCase(GOOGLE_ADS)) {
                                    showFallbackInterstitial(APPLOVIN_ADS);
                                } else {
                                    showFallbackInterstitial(Admob_Settings.final_default_ads);
                                }
                            }
                        }
                    }
                };
            }

            // The load is asynchronous; showInterstitial does not wait for it, so the ad is shown
            // on a later call once onAdLoaded has stored it.
            InterstitialAd.load(appContext, Google_Ads_Model.interstitial_ad_unit_id, adRequest,
                    interstitialCallback);

        } catch (Exception e) {
            setAnalyticsLog("interestial_ad", " -------- "
                    + "Ads will load" + " " + " Exception" + " " + " " + " geWrapperListener is null" + " --- " + e.getMessage());
            Log.e("onAdDismissentent: ", " -------- "
                    + "Ads will load" + " " + " Exception" + " " + " " + " geWrapperListener is null" + " --- " + e.getMessage());
            e.printStackTrace();
        }

    }

    // FACEBOOK


    public static void loadFacebookInterstitial() {


        // Same gates as the Google loader except that a held ad does not stop the call; an
        // existing but unloaded ad is reloaded below.
        if (!Admob_Settings.is_interstitial_ads || !Facebook_Ads_Model.is_interstitial_ads || appContext == null)
            return;

        // The ad object and its listener are created once; later calls reuse them, so the
        // listener's fallback and reload logic stays attached for the life of the process.
        if (fbInterstitialAd == null) {

            fbInterstitialAd = new com.facebook.ads.InterstitialAd(appContext, Facebook_Ads_Model.interstitial_ad_unit_id);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {

                    // Mirrors the Google failure path: up to the allowed count the fallback is
                    // default_ads, after that final_default_ads, swapped for AppLovin when it
                    // names Facebook, and here without the is_load_default_ads_on_failed check.
                    Facebook_Ads_Model.interstitial_ads_reload_count++;
                    if (Facebook_Ads_Model.interstitial_ads_reload_count <= Admob_Settings.interstitial_ads_reload_count) {
                        showFallbackInterstitial(Admob_Settings.default_ads);
                    } else {
                        if (Admob_Settings.final_default_ads.equalsIgnoreCase(FACEBOOK_ADS)) {
                            showFallbackInterstitial(APPLOVIN_ADS);
                        } else {
                            showFallbackInterstitial(Admob_Settings.final_default_ads);
                        }
                    }
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback

                    if (Facebook_Ads_Model.is_Interstitial_Safety_Layer) {
                        // With the safety layer on, a blank page is started once the interstitial
                        // is displayed; it needs FLAG_ACTIVITY_NEW_TASK because appContext need
                        // not be an Activity.
                        Intent in = new Intent(appContext, Blank_Page.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(in);
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal reloads at once; since fbInterstitialAd already exists, this only
                    // reaches the reload branch at the end of this method.
                    loadFacebookInterstitial();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Clicks are recorded against the interstitial click limit that initialization
                    // applies through updateFlagBasedOnAdsClick.
                    Facebook_Ads_Model.register(INTERSTITIAL_ADS);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }

        // When the held ad is not loaded, loadAd is called again; an IllegalStateException from it
        // is logged and ignored.
        if (!fbInterstitialAd.isAdLoaded()) {
            try {
                fbInterstitialAd.loadAd();
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        }
    }


    /**
     * Weighted random choice of a provider for the given ad type and page kind, returning a
     * provider key or an empty string. A provider's weight is its visibility_percentage only when
     * it is enabled overall, enabled for this ad type, and enabled for legal or illegal pages as
     * isLegal asks; otherwise its weight is 0.
     */
    public static String selectAdsProvider(String ads_type, boolean isLegal) {

        // Weights start at 0, so a provider that fails any check adds nothing to the total.
        int value_google = 0, value_facebook = 0, value_custom = 0, value_applovin = 0, value_unity = 0;

        // Banner weights read the banner flags; every other ads_type reads the interstitial flags.
        if (ads_type.equalsIgnoreCase(BANNER_ADS)) {
            value_google = ((Google_Ads_Model.is_ads && Google_Ads_Model.is_banner_ads) ? ((isLegal ? Google_Ads_Model.is_legal_banner_ads : Google_Ads_Model.is_illegal_banner_ads) ? Google_Ads_Model.visibility_percentage : 0) : 0);
            value_facebook = ((Facebook_Ads_Model.is_ads && Facebook_Ads_Model.is_banner_ads) ? ((isLegal ? Facebook_Ads_Model.is_legal_banner_ads : Facebook_Ads_Model.is_illegal_banner_ads) ? Facebook_Ads_Model.visibility_percentage : 0) : 0);
            value_unity = ((Unity_Ads_Model.is_ads && Unity_Ads_Model.is_banner_ads) ? ((isLegal ? Unity_Ads_Model.is_legal_banner_ads : Unity_Ads_Model.is_illegal_banner_ads) ? Unity_Ads_Model.visibility_percentage : 0) : 0);
            value_applovin = ((Applovin_Ads_Model.is_ads && Applovin_Ads_Model.is_banner_ads) ? ((isLegal ? Applovin_Ads_Model.is_legal_banner_ads : Applovin_Ads_Model.is_illegal_banner_ads) ? Applovin_Ads_Model.visibility_percentage : 0) : 0);
            value_custom = ((Custom_Ads_Model.is_ads && Custom_Ads_Model.is_banner_ads) ? ((isLegal ? Custom_Ads_Model.is_legal_banner_ads : Custom_Ads_Model.is_illegal_banner_ads) ? Custom_Ads_Model.visibility_percentage : 0) : 0);
        } else {
            value_google = ((Google_Ads_Model.is_ads && Google_Ads_Model.is_interstitial_ads) ? ((isLegal ? Google_Ads_Model.is_legal_interstitial_ads : Google_Ads_Model.is_illegal_interstitial_ads) ? Google_Ads_Model.visibility_percentage : 0) : 0);
            value_facebook = ((Facebook_Ads_Model.is_ads && Facebook_Ads_Model.is_interstitial_ads) ? ((isLegal ? Facebook_Ads_Model.is_legal_interstitial_ads : Facebook_Ads_Model.is_illegal_interstitial_ads) ? Facebook_Ads_Model.visibility_percentage : 0) : 0);
            value_unity = ((Unity_Ads_Model.is_ads && Unity_Ads_Model.is_interstitial_ads) ? ((isLegal ? Unity_Ads_Model.is_legal_interstitial_ads : Unity_Ads_Model.is_illegal_interstitial_ads) ? Unity_Ads_Model.visibility_percentage : 0) : 0);
            value_applovin = ((Applovin_Ads_Model.is_ads && Applovin_Ads_Model.is_interstitial_ads) ? ((isLegal ? Applovin_Ads_Model.is_legal_interstitial_ads : Applovin_Ads_Model.is_illegal_interstitial_ads) ? Applovin_Ads_Model.visibility_percentage : 0) : 0);
            value_custom = ((Custom_Ads_Model.is_ads && Custom_Ads_Model.is_interstitial_ads) ? ((isLegal ? Custom_Ads_Model.is_legal_interstitial_ads : Custom_Ads_Model.is_illegal_interstitial_ads) ? Custom_Ads_Model.visibility_percentage : 0) : 0);
        }

        // Initial value only; every branch below assigns the result, so this AppLovin value never
        // survives to the return.
        String selectedProvider = APPLOVIN_ADS;
        double totalProbability = value_google + value_facebook + value_unity + value_applovin + value_custom;
        // Draws an integer-valued number from 1 to the total weight. Example: weights Google 60
        // and Facebook 40 give cumulative bounds 60 and 100; a draw of 45 falls in Google's range,
        // 75 in Facebook's.
        double random = Math.ceil(Math.random() * totalProbability);
        double google_last_prob = value_google;
        double facebook_last_prob = google_last_prob + value_facebook;
        double unity_last_prob = facebook_last_prob + value_unity;
        double applovin_last_prob = unity_last_prob + value_applovin;
        double custom_last_prob = applovin_last_prob + value_custom;

        // Providers are tried in a fixed order: Google, Facebook, Unity, AppLovin, custom. Each
        // range runs from the previous bound, exclusive, to its own bound, inclusive, and a
        // zero-weight provider cannot be chosen even when the draw meets its bound.
        if (random <= google_last_prob && value_google > 0) {
            selectedProvider = GOOGLE_ADS;
        } else if (random > google_last_prob && random <= facebook_last_prob && value_facebook > 0) {
            selectedProvider = FACEBOOK_ADS;
        } else if (random > facebook_last_prob && random <= unity_last_prob && value_unity > 0) {
            selectedProvider = UNITY_ADS;
        } else if (random > unity_last_prob && random <= applovin_last_prob && value_applovin > 0) {
            selectedProvider = APPLOVIN_ADS;
        } else if (random > applovin_last_prob && random <= custom_last_prob && value_custom > 0
                && Custom_Ads_Model.ads_List != null && Custom_Ads_Model.ads_List.size() > 0) {
            selectedProvider = CUSTOM_ADS;
        } else {

            // No provider was drawn: fall back to the configured default provider
            if (Admob_Settings.default_ads.equalsIgnoreCase(GOOGLE_ADS)) {
                // When the total weight is 0 the draw is 0 and no range matches, so the configured
                // default provider decides. It is used only if its own legal or illegal flag for
                // this ad type is on; otherwise the result is empty.
                if (ads_type.equalsIgnoreCase(BANNER_ADS)
                        ? ((isLegal && Google_Ads_Model.is_legal_banner_ads) || (!isLegal && Google_Ads_Model.is_illegal_banner_ads))
                        : ((isLegal && Google_Ads_Model.is_legal_interstitial_ads) || (!isLegal && Google_Ads_Model.is_illegal_interstitial_ads)))
                    selectedProvider = GOOGLE_ADS;
                else {
                    selectedProvider = "";
                }
            } else if (Admob_Settings.default_ads.equalsIgnoreCase(FACEBOOK_ADS)) {
                if (ads_type.equalsIgnoreCase(BANNER_ADS)
                        ? ((isLegal && Facebook_Ads_Model.is_legal_banner_ads) || (!isLegal && Facebook_Ads_Model.is_illegal_banner_ads))
                        : ((isLegal && Facebook_Ads_Model.is_legal_interstitial_ads) || (!isLegal && Facebook_Ads_Model.is_illegal_interstitial_ads)))
                    selectedProvider = FACEBOOK_ADS;
                else {
                    selectedProvider = "";
                }
            } else if (Admob_Settings.default_ads.equalsIgnoreCase(UNITY_ADS)) {
                if (ads_type.equalsIgnoreCase(BANNER_ADS)
                        ? ((isLegal && Unity_Ads_Model.is_legal_banner_ads) || (!isLegal && Unity_Ads_Model.is_illegal_banner_ads))
                        : ((isLegal && Unity_Ads_Model.is_legal_interstitial_ads) || (!isLegal && Unity_Ads_Model.is_illegal_interstitial_ads)))
                    selectedProvider = UNITY_ADS;
                else {
                    selectedProvider = "";
                }
            } else if (Admob_Settings.default_ads.equalsIgnoreCase(APPLOVIN_ADS)) {
                if (ads_type.equalsIgnoreCase(BANNER_ADS)
                        ? ((isLegal && Applovin_Ads_Model.is_legal_banner_ads) || (!isLegal && Applovin_Ads_Model.is_illegal_banner_ads))
                        : ((isLegal && Applovin_Ads_Model.is_legal_interstitial_ads) || (!isLegal && Applovin_Ads_Model.is_illegal_interstitial_ads)))
                    selectedProvider = APPLOVIN_ADS;
                else {
                    selectedProvider = "";
                }
            } else if (Admob_Settings.default_ads.equalsIgnoreCase(CUSTOM_ADS)) {
                // A custom default still needs a non-empty ads_List; without one, AppLovin is
                // tried with its own flags.
                if (Custom_Ads_Model.ads_List != null && Custom_Ads_Model.ads_List.size() > 0) {
                    if (ads_type.equalsIgnoreCase(BANNER_ADS)
                            ? ((isLegal && Custom_Ads_Model.is_legal_banner_ads) || (!isLegal && Custom_Ads_Model.is_illegal_banner_ads))
                            : ((isLegal && Custom_Ads_Model.is_legal_interstitial_ads) || (!isLegal && Custom_Ads_Model.is_illegal_interstitial_ads)))
                        selectedProvider = CUSTOM_ADS;
                    else {
                        selectedProvider = "";
                    }
                } else {

                    if (ads_type.equalsIgnoreCase(BANNER_ADS)
                            ? ((isLegal && Applovin_Ads_Model.is_legal_banner_ads) || (!isLegal && Applovin_Ads_Model.is_illegal_banner_ads))
                            : ((isLegal && Applovin_Ads_Model.is_legal_interstitial_ads) || (!isLegal && Applovin_Ads_Model.is_illegal_interstitial_ads)))
                        selectedProvider = APPLOVIN_ADS;
                    else {
                        selectedProvider = "";
                    }
                }
            } else {
                // An unrecognised default_ads value falls back to AppLovin, again subject to
                // AppLovin's flags for this ad type and page kind.
                if (ads_type.equalsIgnoreCase(BANNER_ADS)
                        ? ((isLegal && Applovin_Ads_Model.is_legal_banner_ads) || (!isLegal && Applovin_Ads_Model.is_illegal_banner_ads))
                        : ((isLegal && Applovin_Ads_Model.is_legal_interstitial_ads) || (!isLegal && Applovin_Ads_Model.is_illegal_interstitial_ads)))
                    selectedProvider = APPLOVIN_ADS;
                else {
                    selectedProvider = "";
                }

            }
        }
        // An empty string tells every caller in this file to show nothing for this ad type.
        return selectedProvider;

    }

    /**
     * Picks the delay by provider. The illegal delay is used whenever that provider's
     * is_illegal_interstitial_ads flag is on, whatever the page kind; for example with Google's
     * flag on, legal 4 and illegal 2 give 2. Custom ads and unknown keys always get the legal
     * delay.
     */
    public static int getAdsDelay(int legalDelay, int illegalDelay, String provider) {

        int delay = 0;
        switch (provider) {
            case GOOGLE_ADS:
                delay = (Google_Ads_Model.is_illegal_interstitial_ads ? illegalDelay : legalDelay);
                break;
            case FACEBOOK_ADS:
                delay = (Facebook_Ads_Model.is_illegal_interstitial_ads ? illegalDelay : legalDelay);
                break;
            case UNITY_ADS:
                delay = (Unity_Ads_Model.is_illegal_interstitial_ads ? illegalDelay : legalDelay);
                break;
            case APPLOVIN_ADS:
                delay = (Applovin_Ads_Model.is_illegal_interstitial_ads ? illegalDelay : legalDelay);
                break;
            default:
                delay = legalDelay;
        }

        return delay;
    }


    /**
     * Builds the dialog on currentActivity, so currentActivity must be a live activity when this
     * runs. The dialog is shown at once and LoadingDialogDismissRunnable runs one second later
     * with the dialog and provider.
     */
    public static void showLoadingDialog(String provider) {

        ProgressDialog progressDialog = new ProgressDialog(currentActivity);
        progressDialog.setMessage(Admob_Settings.ads_loading_text); // Set Message
        progressDialog.show(); // Display Progress Dialog
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new LoadingDialogDismissRunnable(3, progressDialog, provider), 1000);

    }

    /**
     * Entry point for a normal interstitial. It returns when initialization has not run, then lets
     * only some calls through at random, checks that at least one provider is enabled for this
     * page kind, picks one and shows it.
     */
    public static void showInterstitialAds(boolean isLegal, Activity activity) {

        if (appContext == null) {
            return;
        }

        // Stored before the random gate so later dialogs use this activity even when this call
        // shows nothing.
        currentActivity = activity;
        try {
            Random rand = new Random();
            // Only a draw of 0 continues. With ads_frequency 2, nextInt(3) yields 0, 1 or 2, so
            // about one call in three goes on; with 0 every call goes on. A negative bound makes
            // nextInt throw, and the catch returns.
            if (rand.nextInt(Admob_Settings.ads_frequency + 1) != 0) {
                return;
            }
        } catch (Exception e) {
            Log.d("Error", e.toString());
            return;
        }

        // Passes only when the global legal or illegal switch is on and at least one provider has
        // interstitials on together with the matching legal or illegal flag.
        if ((isLegal && Admob_Settings.is_legal_interstitial_ads &&
                ((Google_Ads_Model.is_interstitial_ads && Google_Ads_Model.is_legal_interstitial_ads) || (Unity_Ads_Model.is_interstitial_ads && Unity_Ads_Model.is_legal_interstitial_ads) || (Facebook_Ads_Model.is_interstitial_ads && Facebook_Ads_Model.is_legal_interstitial_ads) || (Custom_Ads_Model.is_interstitial_ads && Custom_Ads_Model.is_legal_interstitial_ads) || (Applovin_Ads_Model.is_interstitial_ads && Applovin_Ads_Model.is_legal_interstitial_ads)))
                || (!isLegal && Admob_Settings.is_illegal_interstitial_ads &&
                ((Google_Ads_Model.is_interstitial_ads && Google_Ads_Model.is_illegal_interstitial_ads) || (Unity_Ads_Model.is_interstitial_ads && Unity_Ads_Model.is_illegal_interstitial_ads) || (Facebook_Ads_Model.is_interstitial_ads && Facebook_Ads_Model.is_illegal_interstitial_ads) || (Custom_Ads_Model.is_interstitial_ads && Custom_Ads_Model.is_illegal_interstitial_ads) || (Applovin_Ads_Model.is_interstitial_ads && Applovin_Ads_Model.is_illegal_interstitial_ads)))) {

            currentInterstitialAdsProvider = selectAdsProvider(INTERSTITIAL_ADS, isLegal);
            if (!currentInterstitialAdsProvider.equalsIgnoreCase("")) {

                // Delay chosen from the normal legal and illegal delays; its return value is not
                // used in this method.
                getAdsDelay(Admob_Settings.legal_ads_delay, Admob_Settings.illegal_ads_delay, currentInterstitialAdsProvider);
                showInterstitial();
            }
        }
    }

    /**
     * Like showInterstitialAds but with no random frequency gate, so every qualifying call tries
     * to show; it uses the on-cancel delays, catches and logs any exception, and sets
     * currentActivity without checking appContext.
     */
    public static void showInterstitialAdsOnConfirm(boolean isLegal, Activity activity) {

        try {
            currentActivity = activity;
            if ((isLegal && Admob_Settings.is_legal_interstitial_ads &&
                    ((Google_Ads_Model.is_interstitial_ads && Google_Ads_Model.is_legal_interstitial_ads) || (Unity_Ads_Model.is_interstitial_ads && Unity_Ads_Model.is_legal_interstitial_ads) || (Facebook_Ads_Model.is_interstitial_ads && Facebook_Ads_Model.is_legal_interstitial_ads) || (Custom_Ads_Model.is_interstitial_ads && Custom_Ads_Model.is_legal_interstitial_ads) || (Applovin_Ads_Model.is_interstitial_ads && Applovin_Ads_Model.is_legal_interstitial_ads)))
                    || (!isLegal && Admob_Settings.is_illegal_interstitial_ads &&
                    ((Google_Ads_Model.is_interstitial_ads && Google_Ads_Model.is_illegal_interstitial_ads) || (Unity_Ads_Model.is_interstitial_ads && Unity_Ads_Model.is_illegal_interstitial_ads) || (Facebook_Ads_Model.is_interstitial_ads && Facebook_Ads_Model.is_illegal_interstitial_ads) || (Custom_Ads_Model.is_interstitial_ads && Custom_Ads_Model.is_illegal_interstitial_ads) || (Applovin_Ads_Model.is_interstitial_ads && Applovin_Ads_Model.is_illegal_interstitial_ads)))) {
                currentInterstitialAdsProvider = selectAdsProvider(INTERSTITIAL_ADS, isLegal);

                if (!currentInterstitialAdsProvider.equalsIgnoreCase("")) {

                    getAdsDelay(Admob_Settings.legal_ads_on_cancel_delay, Admob_Settings.illegal_ads_on_cancel_delay,
                            currentInterstitialAdsProvider);
                    showInterstitial();
                }
            }
        } catch (Exception ex) {
            Log.d("Error_", ex.toString());
        }
    }

    /**
     * Used by the load-failure paths: it forces the given provider without running the weighted
     * draw or the legal and illegal checks, then shows through the same path.
     */
    public static void showFallbackInterstitial(String provider) {

        currentInterstitialAdsProvider = provider;
        getAdsDelay(Admob_Settings.legal_ads_delay, Admob_Settings.illegal_ads_delay, provider);
        showInterstitial();
    }

    /**
     * Acts on currentInterstitialAdsProvider. Depending on the provider it starts a load, counts
     * towards a show, starts the safety-layer page, or hands the provider to showLoadingDialog. A
     * provider whose is_ads flag is off falls to the last branch.
     */
    public static void showInterstitial() {

        if (!isAdsShown || !Admob_Settings.is_interstitial_ads)
            return;

        // An empty or null provider still opens the loading dialog with that value and returns.
        if (currentInterstitialAdsProvider == null || currentInterstitialAdsProvider.equalsIgnoreCase("")) {
            showLoadingDialog(currentInterstitialAdsProvider);
            return;
        }


        if (currentInterstitialAdsProvider.equalsIgnoreCase(APPLOVIN_ADS) && Applovin_Ads_Model.is_ads) {
            // The dialog is created on first use with the AppLovin SDK instance for appContext and
            // kept for later shows.
            if (applovinInterstitialDialog == null)
                applovinInterstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(appContext), appContext);

            // A show happens only when the per-provider counter reaches the configured count, and
            // the counter then restarts at 0. With a count of 3, the first two calls only count
            // and the third shows.
            Applovin_Ads_Model.show_interestial_show_count++;
            if (Applovin_Ads_Model.show_interestial_show_count == Admob_Settings.show_interestial_show_count) {
                Applovin_Ads_Model.show_interestial_show_count = 0;
                applovinInterstitialDialog.setAdClickListener(new ApplovinInterstitialClickListener());
                applovinInterstitialDialog.setAdDisplayListener(new ApplovinInterstitialDisplayListener());

                // An exception from starting the safety-layer page is printed and does not stop
                // the loading dialog that follows.
                if (Applovin_Ads_Model.is_Interstitial_Safety_Layer) {
                    try {
                        Intent in = new Intent(appContext, Blank_Clear_Ads_Page.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("isFinish", false);
                        appContext.startActivity(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showLoadingDialog(currentInterstitialAdsProvider);
            }
        } else if (currentInterstitialAdsProvider.equalsIgnoreCase(GOOGLE_ADS) && Google_Ads_Model.is_ads) {
            // With no Google ad held, this call only starts a load and shows nothing; the next
            // call that reaches this branch after the load finishes takes the counting path.
            if (interstitialAd == null) {
                loadGoogleInterstitial();
            } else {
                Google_Ads_Model.show_interestial_show_count++;
                if (Google_Ads_Model.show_interestial_show_count == Admob_Settings.show_interestial_show_count) {
                    Google_Ads_Model.show_interestial_show_count = 0;
                    // The safety-layer page is started before the loading dialog, and
                    // SafetyLayerRunnable follows after safety_layer_delay_millisecond.
                    if (Google_Ads_Model.is_Interstitial_Safety_Layer) {
                        Intent in = new Intent(appContext, Blank_Clear_Ads_Page.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("isFinish", false);
                        appContext.startActivity(in);
                    }
                    showLoadingDialog(currentInterstitialAdsProvider);
                    if (Google_Ads_Model.is_Interstitial_Safety_Layer)
                        new Handler().postDelayed(new SafetyLayerRunnable(), Google_Ads_Model.safety_layer_delay_millisecond);
                }
            }
        } else if (currentInterstitialAdsProvider.equalsIgnoreCase(UNITY_ADS) && Unity_Ads_Model.is_ads) {
            // Before Unity is initialised, each call counts as a failed attempt: up to the allowed
            // count the default provider goes to the loading dialog, after that the final default,
            // or the fixed text unity start ads when the final default is Unity itself.
            if (!UnityAds.isInitialized()) {
                Unity_Ads_Model.interstitial_ads_reload_count++;
                if (Unity_Ads_Model.interstitial_ads_reload_count <= Admob_Settings.interstitial_ads_reload_count) {
                    showLoadingDialog(Admob_Settings.default_ads);
                } else {
                    if (Admob_Settings.final_default_ads.equalsIgnoreCase(UNITY_ADS)) {
                        showLoadingDialog("unity start ads");
                    } else
                        showLoadingDialog(Admob_Settings.final_default_ads);
                }
            } else {
                Unity_Ads_Model.show_interestial_show_count++;
                if (Unity_Ads_Model.show_interestial_show_count == Admob_Settings.show_interestial_show_count) {
                    Unity_Ads_Model.show_interestial_show_count = 0;
                    if (Unity_Ads_Model.is_Interstitial_Safety_Layer) {
                        Intent in = new Intent(appContext, Blank_Clear_Ads_Page.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("isFinish", false);
                        appContext.startActivity(in);
                    }
                    showLoadingDialog(UNITY_ADS);
                    if (Unity_Ads_Model.is_Interstitial_Safety_Layer)
                        new Handler().postDelayed(new SafetyLayerRunnable(), Unity_Ads_Model.safety_layer_delay_millisecond);

                }

            }

        } else if (currentInterstitialAdsProvider.equalsIgnoreCase(FACEBOOK_ADS) && Facebook_Ads_Model.is_ads) {

            // Facebook counts towards a show only when an ad object exists and has loaded;
            // otherwise a load is started and nothing is shown this time.
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                Facebook_Ads_Model.show_interestial_show_count++;
                if (Facebook_Ads_Model.show_interestial_show_count == Admob_Settings.show_interestial_show_count) {
                    Facebook_Ads_Model.show_interestial_show_count = 0;

                    if (Facebook_Ads_Model.is_Interstitial_Safety_Layer) {
                        Intent in = new Intent(appContext, Blank_Clear_Ads_Page.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("isFinish", false);
                        appContext.startActivity(in);

                    }
                    showLoadingDialog(currentInterstitialAdsProvider);


                }

            } else {
                loadFacebookInterstitial();
            }
        } else if (currentInterstitialAdsProvider.equalsIgnoreCase(CUSTOM_ADS)) {
            showLoadingDialog(currentInterstitialAdsProvider);
        } else showLoadingDialog(currentInterstitialAdsProvider);
    }

    /**
     * Fills one native ad slot in a thumbnail list with a Google custom-format ad, or asks the
     * adapter to remove the slot. adRetry counts attempts made so far and starts at 0 for the
     * first call.
     */
    public static void requestNativeAd(View layout, int position, ThumbModel item, int adRetry, ThumbAdapter.MessageAdapterListener adsInterface) {

        // With native ads off or appContext unset, the slot is removed at once rather than left
        // empty.
        if (!isAdsShown || !Google_Ads_Model.is_native_ads || appContext == null) {
            adsInterface.onThumbRemoved(position, item);
            return;
        }

        // The view's own context is used for the AdLoader; a null context also removes the slot.
        Context context = layout.getContext();
        if (context == null) {
            adsInterface.onThumbRemoved(position, item);
            return;
        }

        // try to request new ad

        FrameLayout media_placeholder = layout.findViewById(R.id.simplecustom_media_placeholder);
        ProgressBar pb_loading = layout.findViewById(R.id.img_loadingbar);
        TextView sample_headline = layout.findViewById(R.id.simplecustom_headline);
        TextView sample_caption = layout.findViewById(R.id.simplecustom_caption);
        sample_headline.setMarqueeRepeatLimit(1);
        sample_caption.setMarqueeRepeatLimit(1);


        // The loader targets one custom format id; NativeCustomFormatLoadListener receives the
        // headline, caption, media holder and context to fill the layout.
        AdLoader.Builder builder = new AdLoader.Builder(context, Google_Ads_Model.native_ad_unit_id);
        String CUSTOM_TEMPLATE_ID = "10063170";
        builder.forCustomFormatAd(CUSTOM_TEMPLATE_ID, new NativeCustomFormatLoadListener(sample_headline, sample_caption, context, media_placeholder),
                new NativeCustomClickListener());

        // Video in native ads starts muted.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                .build();
        builder.withNativeAdOptions(adOptions);


        builder.withAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Retries by calling this method again with adRetry plus one. With
                // native_ads_reload_count 3, attempts run with adRetry 0, 1 and 2, and the third
                // failure removes the slot, so at most three requests are made.
                if (adRetry + 1 < Admob_Settings.native_ads_reload_count)
                    requestNativeAd(layout, position, item, adRetry + 1, adsInterface);
                else
                    adsInterface.onThumbRemoved(position, item);
            }


        }).build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Builds the banner for currentBannerAdsProvider inside rl_ads_container, which must hold
     * child layouts with the ids rl_Google, rl_Unity, rl_Applovin, rl_Facebook and rl_Custom for
     * the matching providers. It returns early when there is no container or banners are off.
     */
    public static void loadBanner(Activity activity, RelativeLayout rl_ads_container, Ads_Utils_Callback_Manager callbackManager) {

        if (rl_ads_container == null || !isAdsShown || !Admob_Settings.is_banner_ads) {
            return;
        }
        // Old banners in the activity are destroyed and removed first, so at most one provider's
        // banner is live after this call.
        clearBanner(activity);


        if (currentBannerAdsProvider.equalsIgnoreCase(GOOGLE_ADS) && Google_Ads_Model.is_ads) {

            // The callback manager is told before loading whether the container starts out
            // visible, using that provider's setting.
            callbackManager.ads_Container_Visibility(Google_Ads_Model.is_initially_ads_container_visible, currentBannerAdsProvider);
            RelativeLayout rl_Google = rl_ads_container.findViewById(R.id.rl_Google);
            rl_Google.removeAllViews();
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            googleBannerView = new AdView(activity);
            googleBannerView.setAdSize(AdSize.BANNER);
            googleBannerView.setAdUnitId(Google_Ads_Model.banner_ad_unit_id);
            googleBannerView.setAdListener(new GoogleBannerAdListener(activity, rl_ads_container, callbackManager));
            rl_Google.addView(googleBannerView, rllp);
            try {
                // Same consent rule as interstitials: non-personalised status adds the
                // AdMobAdapter extras bundle to the banner request.
                if (Objects.equals(Admob_Settings.consent_status, NON_PERSONALIZED_ADS))
                    googleBannerView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, Google_Ads_Model.non_personalize_extras).build());
                else
                    googleBannerView.loadAd(new AdRequest.Builder().build());
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
                setAnalyticsLog("banner_ad", "GeoEdge onBannerAdError ----- " + e.toString());
            }

        } else if (currentBannerAdsProvider.equalsIgnoreCase(UNITY_ADS) && Unity_Ads_Model.is_ads
                && UnityAds.isInitialized()) {

            // Unity is used only when the SDK is initialised; otherwise the final else branch
            // loads an AppLovin banner.
            callbackManager.ads_Container_Visibility(Unity_Ads_Model.is_initially_ads_container_visible, currentBannerAdsProvider);

            RelativeLayout rl_Unity = rl_ads_container.findViewById(R.id.rl_Unity);
            rl_Unity.removeAllViews();
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The listener gets the slot, layout params and container, so adding the Unity view to
            // the slot happens in UnityBannerListener after loading.
            UnityBanners.setBannerListener(new UnityBannerListener(rl_Unity, rllp, callbackManager, rl_ads_container, activity));

            try {
                UnityBanners.loadBanner(activity, Unity_Ads_Model.banner_ad_unit_id);
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        } else if (currentBannerAdsProvider.equalsIgnoreCase(APPLOVIN_ADS) && Applovin_Ads_Model.is_ads) {
            callbackManager.ads_Container_Visibility(Applovin_Ads_Model.is_initially_ads_container_visible, currentBannerAdsProvider);
            loadApplovinBanner(activity, rl_ads_container, callbackManager);

        } else if (currentBannerAdsProvider.equalsIgnoreCase(FACEBOOK_ADS) && Facebook_Ads_Model.is_ads) {
            callbackManager.ads_Container_Visibility(Facebook_Ads_Model.is_initially_ads_container_visible, currentBannerAdsProvider);
            RelativeLayout rl_Facebook = rl_ads_container.findViewById(R.id.rl_Facebook);
            // Unlike Google and Unity, a missing Facebook slot is tolerated: the view is still
            // created and loaded, just not attached.
            if (rl_Facebook != null)
                rl_Facebook.removeAllViews();
            facebookBannerView = new com.facebook.ads.AdView(activity, Facebook_Ads_Model.banner_ad_unit_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (rl_Facebook != null)
                rl_Facebook.addView(facebookBannerView, rllp);
            if (facebookBannerView != null) {
                FacebookBannerLoadListener eventListener = new FacebookBannerLoadListener(activity, rl_ads_container, callbackManager);
                facebookBannerView.loadAd(facebookBannerView.buildLoadAdConfig().withAdListener(eventListener).build());
            }

        } else if (currentBannerAdsProvider.equalsIgnoreCase(CUSTOM_ADS)) {

            RelativeLayout rl_Custom = rl_ads_container.findViewById(R.id.rl_Custom);

            if (rl_Custom != null) {
                rl_Custom.removeAllViews();
            }
            customBannerView = new Custom_Banner_Ads(activity);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (rl_Custom != null) {
                rl_Custom.addView(customBannerView, rllp);
            }
            // Custom banners are built in place, so success is reported at once and all banner
            // reload counters restart at 0.
            callbackManager.ads_Loaded(CUSTOM_ADS);

            resetBannerReloadCounts();
        } else {
            // Any provider that is empty, unrecognised or switched off, and Unity before
            // initialisation, ends up here with an AppLovin banner.
            callbackManager.ads_Container_Visibility(Applovin_Ads_Model.is_initially_ads_container_visible, currentBannerAdsProvider);
            loadApplovinBanner(activity, rl_ads_container, callbackManager);
        }
    }

    /**
     * Applies the visibility to every remembered banner view, not only the current provider's, so
     * hiding covers whichever banner is on screen.
     */
    public static void bannerAdsShown(int visibility) {
        if (googleBannerView != null) {
            googleBannerView.setVisibility(visibility);
        }
        if (applovinBannerView != null) {
            applovinBannerView.setVisibility(visibility);
        }
        if (facebookBannerView != null) {
            facebookBannerView.setVisibility(visibility);
        }
        if (unityBannerView != null) {
            unityBannerView.setVisibility(visibility);
        }
        if (customBannerView != null) {
            customBannerView.setVisibility(visibility);
        }
    }

    /**
     * Destroys and removes banners found in this activity's view tree; slots not present in the
     * activity are skipped. Visibility is first reset to visible so views built later are not left
     * hidden by an earlier bannerAdsShown call.
     */
    public static void clearBanner(Activity activity) {
        if (activity == null)
            return;

        bannerAdsShown(View.VISIBLE);


        RelativeLayout rl_Google = activity.findViewById(R.id.rl_Google);
        if (rl_Google != null) {
            if (googleBannerView != null) {
                googleBannerView.destroy();
            }
            rl_Google.removeAllViews();
        }

        // UnityBanners.destroy runs only when the activity has a Unity slot, regardless of whether
        // a Unity banner was loaded.
        RelativeLayout rl_Unity = activity.findViewById(R.id.rl_Unity);
        if (rl_Unity != null) {
            UnityBanners.destroy();
            rl_Unity.removeAllViews();
        }

        // The AppLovin view is only removed from its slot, not destroyed, and applovinBannerView
        // keeps its reference.
        RelativeLayout rl_Applovin = activity.findViewById(R.id.rl_Applovin);
        if (rl_Applovin != null) {
            rl_Applovin.removeAllViews();
        }


        RelativeLayout rl_Facebook = activity.findViewById(R.id.rl_Facebook);
        if (rl_Facebook != null) {
            if (facebookBannerView != null)
                facebookBannerView.destroy();
            rl_Facebook.removeAllViews();
        }

        RelativeLayout rl_Custom = activity.findViewById(R.id.rl_Custom);
        if (rl_Custom != null) {
            if (customBannerView != null)
                customBannerView.destroy();
            rl_Custom.removeAllViews();
        }
    }


    /**
     * Shows the held rewarded ad, or starts a load when none is held; the load path calls back
     * into this method once an ad arrives.
     */
    public static void showRewardedAd(Rewarded_Callback_Manager callbackManager) {

        if (rewardedAd == null) {
            requestGoogleRewards(callbackManager);
            return;
        }

        // Dismisses the dialog opened by requestGoogleRewards, if still present; the field is not
        // cleared here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }


        // Every outcome clears the held ad, resets the rewarded reload count to 0 and reports
        // completion, so the next request always loads a fresh ad. Completion runs on a click as
        // well as on dismissal, so the manager can be told more than once for one show.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                rewardedAd = null;
                Google_Ads_Model.rewards_ads_reload_count = 0;
                callbackManager.showComplete();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                rewardedAd = null;
                Google_Ads_Model.rewards_ads_reload_count = 0;
                callbackManager.showComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                rewardedAd = null;
                Google_Ads_Model.rewards_ads_reload_count = 0;
                callbackManager.showComplete();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        });

        // Shown on currentActivity, the activity the loading dialog was attached to.
        rewardedAd.show(currentActivity, new RewardEarnedListener(8));
    }

    /**
     * Destroys the Google banner and, when a Unity view is held, the Unity banners; the views stay
     * in their slots and the fields keep their references.
     */
    public static void onPause() {
        if (googleBannerView != null)
            googleBannerView.destroy();
        if (unityBannerView != null)
            UnityBanners.destroy();
    }

    /**
     * Chooses and loads a new banner for the given page kind. If no provider is enabled for that
     * kind, the callback receives the previous provider; if the draw yields nothing, it receives
     * an empty string.
     */
    public static void renewAd(RelativeLayout rl_ads_container, Activity activity, boolean isLegal, Ads_Utils_Callback_Manager callbackManager) {

        // Same enablement test as for interstitials, but on the banner flags.
        if ((isLegal && Admob_Settings.is_legal_banner_ads &&
                ((Google_Ads_Model.is_banner_ads && Google_Ads_Model.is_legal_banner_ads) || (Unity_Ads_Model.is_banner_ads && Unity_Ads_Model.is_legal_banner_ads) || (Facebook_Ads_Model.is_banner_ads && Facebook_Ads_Model.is_legal_banner_ads) || (Custom_Ads_Model.is_banner_ads && Custom_Ads_Model.is_legal_banner_ads) || (Applovin_Ads_Model.is_banner_ads && Applovin_Ads_Model.is_legal_banner_ads)))
                || (!isLegal && Admob_Settings.is_illegal_banner_ads &&
                ((Google_Ads_Model.is_banner_ads && Google_Ads_Model.is_illegal_banner_ads) || (Unity_Ads_Model.is_banner_ads && Unity_Ads_Model.is_illegal_banner_ads) || (Facebook_Ads_Model.is_banner_ads && Facebook_Ads_Model.is_illegal_banner_ads) || (Custom_Ads_Model.is_banner_ads && Custom_Ads_Model.is_illegal_banner_ads) || (Applovin_Ads_Model.is_banner_ads && Applovin_Ads_Model.is_illegal_banner_ads)))) {
            currentBannerAdsProvider = selectAdsProvider(BANNER_ADS, isLegal);
            if (!currentBannerAdsProvider.equalsIgnoreCase("")) {
                loadBanner(activity, rl_ads_container, callbackManager);
            } else {
                callbackManager.ads_Loaded("");
            }
        } else {
            callbackManager.ads_Loaded(currentBannerAdsProvider);
        }

    }

    /**
     * Loads a Google rewarded ad and shows it through showRewardedAd. With rewarded ads off or
     * appContext unset it reports completion at once. A loading dialog is opened on
     * currentActivity on every call, including retries.
     */
    public static void requestGoogleRewards(Rewarded_Callback_Manager callbackManager) {

        if (!isAdsShown || !Google_Ads_Model.is_rewards_ads || appContext == null) {
            callbackManager.showComplete();
            return;
        }
        loadingDialog = new ProgressDialog(currentActivity);
        loadingDialog.setMessage(Admob_Settings.ads_loading_text);
        loadingDialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback is built once and reused for every later load. It reports to the
        // callbackManager of the latest call, kept in rewardedCallbackManager.
        rewardedCallbackManager = callbackManager;
        // A second call while a load is pending replaces rewardedCallbackManager, so the shared
        // callback reports to the latest caller only.
        if (rewardedCallback == null) {

            rewardedCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    super.onAdLoaded(ad);
                    setAnalyticsLog("rewarded_ad", " --------" + "Reward"
                            + " " + "Ads will load" + " " + " success" + " --- ");
                    Log.e("onAdDismissentent: ", " --------" + "Reward"
                            + " " + "Ads will load" + " " + " success" + " --- ");

                    rewardedAd = ad;
                    // The dialog is dismissed and cleared before showing; showRewardedAd then
                    // finds it null and skips its own dismiss.
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    showRewardedAd(rewardedCallbackManager);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    setAnalyticsLog("rewarded_ad", " --------" + "Reward"
                            + " " + "Ads will load" + " " + " failed" + " --- ");
                    Log.e("onAdDismissentent: ", " --------" + "Reward"
                            + " " + "Ads will load" + " " + " failed" + " --- ");
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    rewardedAd = null;
                    // With an allowed count of 2, the first two failures retry and the third
                    // resets the count and completes, so at most three loads run per request.
                    Google_Ads_Model.rewards_ads_reload_count++;
                    // A failed rewarded load retries, showing a new loading dialog each time, up
                    // to rewarded_ads_reload_count times. It then resets the counter to 0 and
                    // completes without an ad.
                    if (Google_Ads_Model.rewards_ads_reload_count <= Admob_Settings.rewarded_ads_reload_count) {
                        requestGoogleRewards(rewardedCallbackManager);
                    } else {
                        Google_Ads_Model.rewards_ads_reload_count = 0;
                        rewardedCallbackManager.showComplete();
                    }
                }
            };
        }
        // An ad already held is shown directly without loading, and the dialog just opened is
        // dismissed by showRewardedAd.
        if (rewardedAd == null) {
            RewardedAd.load(appContext, Google_Ads_Model.rewarded_video_ad_unit_id, adRequest,
                    rewardedCallback);
        } else {
            showRewardedAd(callbackManager);
        }
    }

    /**
     * Preloads one portrait app-open ad. It returns when open ads are off, appContext is unset, a
     * load is running or an ad is held. A failed load is not retried here; the next
     * showAdIfAvailable call that finds no ad starts another.
     */
    public static void loadOpenAd() {
        if (!Google_Ads_Model.is_open_ads || appContext == null) {
            Log.e("AD Open ", "is_open_ads   return: ");
            return;
        }
        if (isOpenAdLoading || (openAd != null)) {
            return;
        }

        setAnalyticsLog("open_ad", "ADOpen Requested");
        // Raised before the asynchronous load starts and lowered in both callbacks, so exactly one
        // request is outstanding at a time.
        isOpenAdLoading = true;

        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(
                appContext, Google_Ads_Model.open_ad_unit_id, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        setAnalyticsLog("open_ad", "ADOpen onAdLoaded");
                        // Storing the ad lets showAdIfAvailable show it; loadOpenAd keeps skipping
                        // loads while it is set.
                        openAd = ad;
                        isOpenAdLoading = false;
                        Log.e("AD Open ", "onAdLoaded: ");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isOpenAdLoading = false;
                        setAnalyticsLog("open_ad", "ADOpen onAdFailedToLoad");
                        Log.e("AD Open", "onAdFailedToLoad: " + loadAdError.toString());
                    }
                });
    }


    /**
     * Skips the weighted draw: the given provider is stored as current and loaded directly, with
     * the same fallbacks as loadBanner.
     */
    public static void showBannerAds(RelativeLayout rl_ads_container, Activity activity, String provider, Ads_Utils_Callback_Manager callbackManager) {

        currentBannerAdsProvider = provider;
        loadBanner(activity, rl_ads_container, callbackManager);
    }

    /**
     * Resets the Google, Unity, Facebook and AppLovin banner reload counters to 0; the custom
     * provider has none here. loadBanner calls it after a custom banner is placed.
     */
    public static void resetBannerReloadCounts() {
        Google_Ads_Model.banner_ads_reload_count = 0;
        Unity_Ads_Model.banner_ads_reload_count = 0;
        Facebook_Ads_Model.banner_ads_reload_count = 0;
        Applovin_Ads_Model.banner_ads_reload_count = 0;
    }
}
