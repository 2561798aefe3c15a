/*
 * Reads the settings asset as UTF-8 text, parses it into a JSONObject, and hands each top-level
 * section to the static model of the same name, usually after resetting that model. Purchases
 * stored in the shared preferences are reapplied right after the Supports_Availability_Model
 * section, so parsed values cannot clear them. Two entry points load the settings and then signal
 * a static listener on the main thread. The notification one waits until a screen has set
 * Project_Settings.context; the intent one posts at once.
 */
package com.drasanix.france.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Guide_Model;
import com.drasanix.france.models.PlaylistDetailModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.SplashModel;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.models.ads.Admob_Settings;
import com.drasanix.france.models.dialog.AboutAppModel;
import com.drasanix.france.models.dialog.ChannelReportSupportModel;
import com.drasanix.france.models.dialog.DisclaimerAppModel;
import com.drasanix.france.models.dialog.ErrorReportSupportModel;
import com.drasanix.france.models.dialog.ExitModel;
import com.drasanix.france.models.dialog.FeedbackSupportModel;
import com.drasanix.france.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.france.models.dialog.LiveSupportModel;
import com.drasanix.france.models.dialog.MoreAppsModel;
import com.drasanix.france.models.dialog.OfficialWebsiteModel;
import com.drasanix.france.models.dialog.PrivacyPolicyModel;
import com.drasanix.france.models.dialog.RateAppModel;
import com.drasanix.france.models.dialog.RedirectAppModel;
import com.drasanix.france.models.dialog.ShareAppModel;
import com.drasanix.france.models.dialog.SocialModel;
import com.drasanix.france.models.dialog.Start_Up_Popup_Model;
import com.drasanix.france.models.dialog.UpdateAppModel;
import com.drasanix.france.models.dialog.UserCommunityModel;
import com.drasanix.france.models.dialog.support.ChromecastModel;
import com.drasanix.france.models.dialog.support.OtherPlayerModel;
import com.drasanix.france.models.dialog.support.PurchaseRestoreModel;
import com.drasanix.france.models.dialog.support.RemoveAdsModel;
import com.drasanix.france.models.stream.Live_Streams_Setting;
import com.drasanix.france.models.stream.Video_Player_Settings_Model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the app's settings (assets/settings.json, one section per model, named after it) into the models.
 */
public class DataParsing_Utils {

    /**
     * Name of the settings file inside the app's assets.
     */
    public static final String SETTINGS_FILE = "settings.json";

    public interface NotificationModeParsingListener {
        void onParsingComplete();
    }

    public interface IntentModeParsingListener {
        void onParsingComplete();
    }

    /**
     * Set by the caller before notificationModeDataParsing runs; when null, the parse finishes
     * without any signal.
     */
    public static NotificationModeParsingListener notificationModeParsingListener;
    /**
     * Set before intentFilterDataParsing; when it is null, nothing is posted.
     */
    public static IntentModeParsingListener intentModeParsingListener;

    /** Reads the settings file and hands each section to its model; false when it can't be read. */
    public static boolean dataParsing(Context context) {
        // try-with-resources closes the asset stream on every path; readText reads the whole file.
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            // The JSONObject constructor throws JSONException when the text is not a JSON object,
            // so parsing is never reached.
            parsing(new JSONObject(Stream_Utils.readText(in)));
            return true;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Order matters: each reset comes before its parsing, so values from an earlier load cannot
     * survive. Sections guarded by has() keep their reset values when absent. Unguarded ones are
     * passed optJSONObject's result, which is null when the key is missing or is not an object.
     */
    public static void parsing(JSONObject settings) {
        Admob_Settings.reset();
        Admob_Settings.parsing(settings.optJSONObject("Admob_Settings"));
        Live_Streams_Setting.reset();
        if (settings.has("Live_Streams_Setting")) Live_Streams_Setting.parsing(settings.optJSONObject("Live_Streams_Setting"));
        Video_Player_Settings_Model.reset();
        if (settings.has("Video_Player_Settings_Model")) Video_Player_Settings_Model.parsing(settings.optJSONObject("Video_Player_Settings_Model"));
        Supports_Availability_Model.reset();
        if (settings.has("Supports_Availability_Model")) Supports_Availability_Model.parsing(settings.optJSONObject("Supports_Availability_Model"));
        // Must follow Supports_Availability_Model.parsing, which clears the purchase flags; placed
        // earlier, the stored purchases would be cleared again.
        applyStoredPurchases();
        SplashModel.reset();
        if (settings.has("SplashModel")) SplashModel.parsing(settings.optJSONObject("SplashModel"));
        PlaylistDetailModel.reset();
        if (settings.has("PlaylistDetailModel")) PlaylistDetailModel.parsing(settings.optJSONObject("PlaylistDetailModel"));
        // Guide_Model has no reset here, so a settings file without this key leaves the values of
        // the earlier load.
        if (settings.has("Guide_Model")) Guide_Model.parsing(settings.optJSONObject("Guide_Model"));

        AboutAppModel.reset();
        AboutAppModel.parsing(settings.optJSONObject("AboutAppModel"));
        ChannelReportSupportModel.reset();
        ChannelReportSupportModel.parsing(settings.optJSONObject("ChannelReportSupportModel"));
        DisclaimerAppModel.reset();
        DisclaimerAppModel.parsing(settings.optJSONObject("DisclaimerAppModel"));
        ErrorReportSupportModel.reset();
        ErrorReportSupportModel.parsing(settings.optJSONObject("ErrorReportSupportModel"));
        ExitModel.reset();
        ExitModel.parsing(settings.optJSONObject("ExitModel"));
        FeedbackSupportModel.reset();
        FeedbackSupportModel.parsing(settings.optJSONObject("FeedbackSupportModel"));
        InappPurchaseSettingsModel.reset();
        InappPurchaseSettingsModel.parsing(settings.optJSONObject("InappPurchaseSettingsModel"));
        LiveSupportModel.reset();
        if (settings.has("LiveSupportModel")) LiveSupportModel.parsing(settings.optJSONObject("LiveSupportModel"));
        MoreAppsModel.reset();
        if (settings.has("MoreAppsModel")) MoreAppsModel.parsing(settings.optJSONObject("MoreAppsModel"));
        OfficialWebsiteModel.reset();
        if (settings.has("OfficialWebsiteModel")) OfficialWebsiteModel.parsing(settings.optJSONObject("OfficialWebsiteModel"));
        PrivacyPolicyModel.reset();
        if (settings.has("PrivacyPolicyModel")) PrivacyPolicyModel.parsing(settings.optJSONObject("PrivacyPolicyModel"));
        RateAppModel.reset();
        if (settings.has("RateAppModel")) RateAppModel.parsing(settings.optJSONObject("RateAppModel"));
        RedirectAppModel.reset();
        if (settings.has("RedirectAppModel")) RedirectAppModel.parsing(settings.optJSONObject("RedirectAppModel"));
        ShareAppModel.reset();
        if (settings.has("ShareAppModel")) ShareAppModel.parsing(settings.optJSONObject("ShareAppModel"));
        SocialModel.reset();
        if (settings.has("SocialModel")) SocialModel.parsing(settings.optJSONObject("SocialModel"));
        Start_Up_Popup_Model.reset();
        if (settings.has("Start_Up_Popup_Model")) Start_Up_Popup_Model.parsing(settings.optJSONObject("Start_Up_Popup_Model"));
        UpdateAppModel.reset();
        if (settings.has("UpdateAppModel")) UpdateAppModel.parsing(settings.optJSONObject("UpdateAppModel"));
        UserCommunityModel.reset();
        if (settings.has("UserCommunityModel")) UserCommunityModel.parsing(settings.optJSONObject("UserCommunityModel"));
        ChromecastModel.reset();
        if (settings.has("ChromecastModel")) ChromecastModel.parsing(settings.optJSONObject("ChromecastModel"));
        OtherPlayerModel.reset();
        if (settings.has("OtherPlayerModel")) OtherPlayerModel.parsing(settings.optJSONObject("OtherPlayerModel"));
        PurchaseRestoreModel.reset();
        if (settings.has("PurchaseRestoreModel")) PurchaseRestoreModel.parsing(settings.optJSONObject("PurchaseRestoreModel"));
        RemoveAdsModel.reset();
        if (settings.has("RemoveAdsModel")) RemoveAdsModel.parsing(settings.optJSONObject("RemoveAdsModel"));

        // Thumblist_Settings is handled last, after all the dialog models.
        Thumblist_Settings.reset();
        if (settings.has("Thumblist_Settings")) Thumblist_Settings.parsing(settings.optJSONObject("Thumblist_Settings"));
    }

    /**
     * Supports_Availability_Model.parsing clears the purchase flags; a purchase stored in the preferences stays.
     * Ads are shown unless remove-ads is bought. The player chosen in the home's menu stays too.
     */
    public static void applyStoredPurchases() {
        // The flags below are only ever set to true. A purchase stored as false leaves the parsed
        // value, so the settings can grant a feature the preferences do not.
        SharedPreferences preferences = SharedPreferenceManager.get_SharePreferences();
        if (preferences.getBoolean(SharedPreferenceManager.IS_PURCHASED_CAST, false))
            Supports_Availability_Model.is_purchased_cast = true;
        if (preferences.getBoolean(SharedPreferenceManager.IS_PURCHASED_OTHER_PLAYER, false))
            Supports_Availability_Model.is_purchased_other_player = true;
        if (preferences.getBoolean(SharedPreferenceManager.IS_PURCHASED_REMOVE_ADS, false))
            Supports_Availability_Model.is_purchased_remove_ads = true;
        // Derived after all three flags: remove-ads bought gives false, anything else gives true.
        Ads_Utils.isAdsShown = !Supports_Availability_Model.is_purchased_remove_ads;
        // The current value is the default, so with no stored choice the player stays as the
        // settings and reset left it.
        OtherPlayerModel.CURRENT_PLAYER = preferences.getInt(SharedPreferenceManager.CURRENT_PLAYER, OtherPlayerModel.CURRENT_PLAYER);
    }

    /**
     * Loads the settings for an opened notification. The listener runs once a screen is up
     * (Project_Settings.context; on a cold start the progress screen sets it), since the target opens from it.
     */
    public static void notificationModeDataParsing(Context context) {
        // The boolean result is ignored; the listener still runs when loading failed.
        dataParsing(context);
        // The handler runs on the main looper, so the check and the listener run on the UI thread
        // whatever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Re-posts itself every 100 ms while no screen is set, with no limit on the number
                // of tries. A null listener ends the loop without a call.
                if (Project_Settings.context == null) handler.postDelayed(this, 100);
                else if (notificationModeParsingListener != null) notificationModeParsingListener.onParsingComplete();
            }
        });
    }

    /** Loads the settings for the player opened by another app's VIEW intent. */
    public static void intentFilterDataParsing(Activity activity) {
        // Loads on the calling thread; the listener is posted rather than called, so it runs later
        // as a main-thread message even when this method is already on that thread.
        dataParsing(activity);
        if (intentModeParsingListener != null)
            new Handler(Looper.getMainLooper()).post(() -> intentModeParsingListener.onParsingComplete());
    }
}
