/*
 * Checks the ad behaviour end to end on Robolectric. Tests build MainActivity, narrow the provider
 * draw to Google through the static model fields, and then drive shows, clicks, load failures and
 * lifecycle changes. Results are read from Ads_Utils statics, shared preferences, started intents
 * and shown dialogs. Because most ad state is static, clearAdState resets it before each test. The
 * main looper is drained by hand so posted callbacks and delayed steps run.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.drasanix.france.adapter.thumb.ThumbAdapter;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.ads.Admob_Settings;
import com.drasanix.france.models.ads.AdsClickRegisterModel;
import com.drasanix.france.models.ads.Applovin_Ads_Model;
import com.drasanix.france.models.ads.Custom_Ads_Model;
import com.drasanix.france.models.ads.Facebook_Ads_Model;
import com.drasanix.france.models.ads.Google_Ads_Model;
import com.drasanix.france.models.ads.Unity_Ads_Model;
import com.drasanix.france.pages.Blank_Clear_Ads_Page;
import com.drasanix.france.pages.Blank_Page;
import com.drasanix.france.utils.Ads_Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Ads: start-up, interstitials, fallback, banners, native slots, click limits, safety layer, rewarded. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Resets the static state that would otherwise carry over from an earlier test: held ads and
     * callbacks, activity and context, the open-ad loading flag, banner reload counts, every
     * network's load-failure switch and Google's counters and safety-layer flags. Click windows
     * and other networks' show counts are not reset here, so tests that change them set what they
     * need.
     */
    @Before
    public void clearAdState() {
        Ads_Utils.appContext = null;
        Ads_Utils.currentActivity = null;
        Ads_Utils.interstitialAd = null;
        Ads_Utils.fbInterstitialAd = null;
        Ads_Utils.rewardedAd = null;
        Ads_Utils.rewardedCallback = null;
        Ads_Utils.openAd = null;
        Ads_Utils.isOpenAdLoading = false;
        Ads_Utils.resetBannerReloadCounts();
        // The chained assignment turns off all four failLoads switches in one statement.
        MobileAds.failLoads = com.facebook.ads.AdError.failLoads = AppLovinSdk.failLoads = UnityAds.failLoads = false;
        UnityAds.initialized = false;
        Google_Ads_Model.interstitial_ads_reload_count = Google_Ads_Model.show_interestial_show_count = 0;
        Google_Ads_Model.is_Interstitial_Safety_Layer = Google_Ads_Model.is_Banner_Safety_Layer = false;
    }

    /**
     * Runs everything already posted to the main looper without moving its clock; steps posted
     * with a delay need idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The draw of the settings picks Google alone. */
    static void onlyGoogle() {
        // Zero percent for three networks and no custom ads leave Google as the only pick. It is
        // called after the activity is created, so it governs what runs afterwards.
        Facebook_Ads_Model.visibility_percentage = Unity_Ads_Model.visibility_percentage = Applovin_Ads_Model.visibility_percentage = 0;
        Custom_Ads_Model.is_ads = false;
    }

    /**
     * Sets up MainActivity fully, drains the start-up work it posted, and only then narrows the
     * draw to Google.
     */
    static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        onlyGoogle();
        return activity;
    }

    @Test
    public void interstitialRunsOnScreenOpen() {
        MainActivity activity = home();
        InterstitialAd preloaded = Ads_Utils.interstitialAd;
        assertNotNull("preloaded after MobileAds started", preloaded);
        // Start-up stores the non-personalized consent status under current_consent_status.
        assertEquals(Ads_Utils.NON_PERSONALIZED_ADS, SharedPreferenceManager.get_SharePreferences().getString("current_consent_status", ""));

        // A show first puts up a loading dialog. One simulated second later the dialog is gone,
        // and the held interstitial has been shown and a new one loaded in its place.
        Ads_Utils.showInterstitialAds(true, activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // idleFor advances the looper clock, which runs the delayed step that a plain idle would
        // leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
        assertNotSame("shown, used up and replaced", preloaded, Ads_Utils.interstitialAd);
        assertNotNull(Ads_Utils.interstitialAd);
    }

    @Test
    public void failedGoogleInterstitialFallsBackToDefaultProvider() {
        MainActivity activity = home();
        // Clearing the preloaded ad forces a load at show time, and with loads failing that load
        // fails.
        Ads_Utils.interstitialAd = null;
        MobileAds.failLoads = true;
        Admob_Settings.default_ads = Ads_Utils.FACEBOOK_ADS;

        Ads_Utils.showInterstitialAds(true, activity);
        idle();
        // One failed Google load raises the reload count to 1 and switches the current provider to
        // the configured default. That provider's interstitial is then loaded.
        assertEquals(1, Google_Ads_Model.interstitial_ads_reload_count);
        assertEquals(Ads_Utils.FACEBOOK_ADS, Ads_Utils.currentInterstitialAdsProvider);
        assertTrue(Ads_Utils.fbInterstitialAd.isAdLoaded());
    }

    @Test
    public void nativeSlotFilledThenRemovedWhenItKeepsFailing() {
        MainActivity activity = home();
        ThumbModel channel = new ThumbModel(), ad = new ThumbModel();
        ad.is_ads = true;
        List<ThumbModel> thumbs = new ArrayList<>(List.of(channel, ad));
        ThumbAdapter adapter = new ThumbAdapter(activity, thumbs);
        // Position 1 is the ad entry, so its view type selects the native-ad layout.
        ThumbAdapter.ThumbHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        idle();
        // A successful load writes the ad's headline text into the thumb.
        assertEquals("Headline", ((TextView) holder.itemView.findViewById(R.id.simplecustom_headline)).getText().toString());

        // Binding the same slot again with loads failing removes the ad entry from the adapter's
        // list, leaving only the channel.
        MobileAds.failLoads = true;
        adapter.onBindViewHolder(holder, 1);
        idle();
        assertEquals(List.of(channel), adapter.thumbList);
    }

    @Test
    public void bannerShowsInItsContainer() {
        // Only create runs before onlyGoogle, so the draw is narrowed before start and resume
        // bring up the banner.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        onlyGoogle();
        MainActivity activity = controller.start().resume().get();
        idle();
        RelativeLayout google = activity.findViewById(R.id.rl_Google);
        assertEquals(View.VISIBLE, activity.bannerAds.getVisibility());
        // The Google container holds exactly one child, and it is the banner view that Ads_Utils
        // keeps.
        assertEquals(1, google.getChildCount());
        assertEquals(Ads_Utils.googleBannerView, google.getChildAt(0));
    }

    @Test
    public void bannerClickLimitHidesBannersAndIsRemembered() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        onlyGoogle();
        controller.start().resume();
        idle();
        // Clicks go through the banner's own listener. The first click stays under the limit; the
        // second reaches it, sets the flag and makes the banner invisible.
        Ads_Utils.googleBannerView.adListener.onAdClicked();
        assertFalse(Google_Ads_Model.is_Banner_Safety_Layer);
        Ads_Utils.googleBannerView.adListener.onAdClicked();
        assertTrue("2 clicks a day in the settings", Google_Ads_Model.is_Banner_Safety_Layer);
        assertEquals(View.INVISIBLE, Ads_Utils.googleBannerView.getVisibility());

        // The flag is cleared by hand, so only the clicks persisted in preferences can set it
        // again during initialization.
        Google_Ads_Model.is_Banner_Safety_Layer = false;
        Ads_Utils.initialization();
        assertTrue("stored clicks count again at the next start", Google_Ads_Model.is_Banner_Safety_Layer);
    }

    @Test
    public void interstitialClickLimitBringsTheSafetyLayerPages() {
        MainActivity activity = home();
        // A limit of one click lets a single click on the held interstitial set the safety-layer
        // flag.
        Google_Ads_Model.ads_interstitial_clicks_per_duration_day = 1;
        Ads_Utils.interstitialAd.callback.onAdClicked();
        assertTrue(Google_Ads_Model.is_Interstitial_Safety_Layer);

        // With the flag set, a show starts Blank_Clear_Ads_Page without finishing, and Blank_Page
        // follows after a short delay.
        Ads_Utils.showInterstitialAds(true, activity);
        Intent clear = shadowOf(activity).getNextStartedActivity();
        assertEquals(Blank_Clear_Ads_Page.class.getName(), clear.getComponent().getClassName());
        // The default given to getBooleanExtra is the opposite of the expected value, so a missing
        // extra also fails the check.
        assertFalse(clear.getBooleanExtra("isFinish", true));
        // Advancing the clock by 100 ms is enough for the delayed Blank_Page start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent blank = shadowOf(activity).getNextStartedActivity();
        assertEquals(Blank_Page.class.getName(), blank.getComponent().getClassName());

        Blank_Page page = Robolectric.buildActivity(Blank_Page.class, blank).setup().get();
        // Back on Blank_Page starts Blank_Clear_Ads_Page again, now with isFinish true, and that
        // page finishes as soon as it is created.
        page.onBackPressed();
        Intent close = shadowOf(page).getNextStartedActivity();
        assertEquals(Blank_Clear_Ads_Page.class.getName(), close.getComponent().getClassName());
        assertTrue(close.getBooleanExtra("isFinish", false));
        assertTrue(Robolectric.buildActivity(Blank_Clear_Ads_Page.class, close).create().get().isFinishing());
    }

    @Test
    public void appLovinInterstitialShowsWithoutItsSafetyLayer() {
        MainActivity activity = home();
        Ads_Utils.currentActivity = activity;
        Applovin_Ads_Model.is_Interstitial_Safety_Layer = false;
        // The AppLovin show counter is set one below the configured show count before the single
        // fallback call, and exactly one show is expected.
        Applovin_Ads_Model.show_interestial_show_count = Admob_Settings.show_interestial_show_count - 1;
        int[] shown = {0};
        // The anonymous dialog only counts calls to show in the one-element array, and ignores the
        // listeners it is given.
        Ads_Utils.applovinInterstitialDialog = new AppLovinInterstitialAdDialog() {
            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public void show() {
                shown[0]++;
            }
        };
        Ads_Utils.showFallbackInterstitial(Ads_Utils.APPLOVIN_ADS);
        // The loading dialog comes up first; the AppLovin show runs only after a simulated second.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shown[0]);
    }

    @Test
    public void appOpenAdShowsOnReturnToTheAppUnlessRemoveAdsIsBought() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AppOpenAd loaded = Ads_Utils.openAd;
        assertNotNull("loaded when the app came to the foreground", loaded);
        // Going to the background and back shows the held open ad, which is then dropped and
        // replaced by a fresh load.
        controller.pause().stop();
        controller.restart().start().resume();
        idle();
        assertNotSame("shown, used up and replaced", loaded, Ads_Utils.openAd);

        // With isAdsShown false the same round trip leaves the held open ad in place, so nothing
        // was shown.
        Ads_Utils.isAdsShown = false;
        loaded = Ads_Utils.openAd;
        controller.pause().stop();
        controller.restart().start().resume();
        idle();
        assertEquals(loaded, Ads_Utils.openAd);
    }

    @Test
    public void boughtRemoveAdsKeepsAdsAway() {
        // The purchase flag is stored before the activity is built, so start-up already sees it.
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_REMOVE_ADS, true);
        MainActivity activity = home();
        assertFalse(Ads_Utils.isAdsShown);
        assertNull("no SDK started, nothing preloaded", Ads_Utils.interstitialAd);
        assertEquals(View.GONE, activity.bannerAds.getVisibility());
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.rl_Google)).getChildCount());

        Ads_Utils.showInterstitialAds(true, activity);
        // No dialog at all means the show returned before putting up its loading dialog.
        assertNull(ShadowDialog.getLatestDialog());

        ThumbModel ad = new ThumbModel();
        ad.is_ads = true;
        ThumbAdapter adapter = new ThumbAdapter(activity, new ArrayList<>(List.of(ad)));
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(activity), 1), 0);
        idle();
        // The ad slot is removed from the list instead of being filled.
        assertTrue(adapter.thumbList.isEmpty());

        int[] completed = {0};
        // Without ads the callback runs at once, inside the call, and no rewarded ad is loaded.
        Ads_Utils.requestGoogleRewards(() -> completed[0]++);
        assertEquals("the reward is granted with no ad", 1, completed[0]);
        assertNull(Ads_Utils.rewardedAd);
    }

    @Test
    public void rewardedAdShowsThenCompletes() {
        MainActivity activity = home();
        Ads_Utils.currentActivity = activity;
        int[] completed = {0};
        // The request only starts a load. The callback runs once the looper is drained, after the
        // ad has been shown and its flow finished.
        Ads_Utils.requestGoogleRewards(() -> completed[0]++);
        assertEquals(0, completed[0]);
        idle();
        assertEquals(1, completed[0]);
        assertNull("used up", Ads_Utils.rewardedAd);
    }

    @Test
    public void rewardedAdServesTheLatestCallerAndCompletesWhenItNeverLoads() {
        Ads_Utils.currentActivity = home();
        int[] first = {0}, second = {0};
        Ads_Utils.requestGoogleRewards(() -> first[0]++);
        idle();
        // The second caller goes through showRewardedAd directly, after the first reward used up
        // the held ad.
        Ads_Utils.showRewardedAd(() -> second[0]++);
        idle();
        assertEquals(1, first[0]);
        assertEquals("no ad held: it loads, then shows", 1, second[0]);

        MobileAds.failLoads = true;
        // With every load failing, the latest callback still runs once, bringing second to 2.
        Ads_Utils.requestGoogleRewards(() -> second[0]++);
        idle();
        assertEquals("completed without an ad once the retries run out", 2, second[0]);
    }

    @Test
    public void rewardedAndAppOpenAdsShowWithTheApplicationContextStored() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        onlyGoogle();
        // Both context fields are cleared and initialization runs again with no context set. Only
        // afterwards are Project_Settings.context and currentActivity pointed at the activity.
        Ads_Utils.appContext = Project_Settings.context = null;
        Ads_Utils.initialization();
        Project_Settings.context = Ads_Utils.currentActivity = controller.get();
        int[] completed = {0};
        Ads_Utils.requestGoogleRewards(() -> completed[0]++);
        idle();
        assertEquals(1, completed[0]);

        AppOpenAd loaded = Ads_Utils.openAd;
        controller.pause().stop();
        controller.restart().start().resume();
        idle();
        assertNotSame("shown, used up and replaced", loaded, Ads_Utils.openAd);
    }

    @Test
    public void clickWindowSpansTheConfiguredDaysInEveryModel() {
        home();
        // Each of the four models gets a 50-day window before its register call. Each call stores
        // a record under its own preference key.
        Google_Ads_Model.ads_clicks_duration_day = Facebook_Ads_Model.ads_clicks_duration_day = 50;
        Unity_Ads_Model.ads_clicks_duration_day = Applovin_Ads_Model.ads_clicks_duration_day = 50;
        Google_Ads_Model.register(Ads_Utils.BANNER_ADS);
        Facebook_Ads_Model.register(Ads_Utils.BANNER_ADS);
        Unity_Ads_Model.register(Ads_Utils.BANNER_ADS);
        Applovin_Ads_Model.register(Ads_Utils.BANNER_ADS);
        String[] keys = {"google_ads_BANNER_ADS", "facebook_ads_BANNER_ADS", "unity_ads_BANNER_ADS", "applovin_ads_BANNER_ADS"};
        for (String key : keys) {
            String stored = SharedPreferenceManager.get_SharePreferences().getString(key, "");
            // The stored value is the JSON of an AdsClickRegisterModel; Gson reads it back to get
            // expiry_date in milliseconds.
            long expiry = new Gson().fromJson(stored, AdsClickRegisterModel.class).expiry_date;
            // 49 days rather than 50 leaves room for the time that passes between register and
            // this check.
            assertTrue(key, expiry > System.currentTimeMillis() + Duration.ofDays(49).toMillis());
        }
        // Running initialization again must leave every record in storage.
        Ads_Utils.initialization();
        for (String key : keys)
            assertNotEquals("kept within its window: " + key, "", SharedPreferenceManager.get_SharePreferences().getString(key, ""));

        // clearAdState does not reset these windows, so they are set back to zero days and
        // initialization runs once more with them.
        Google_Ads_Model.ads_clicks_duration_day = Facebook_Ads_Model.ads_clicks_duration_day = 0;
        Unity_Ads_Model.ads_clicks_duration_day = Applovin_Ads_Model.ads_clicks_duration_day = 0;
        Ads_Utils.initialization();
    }
}
