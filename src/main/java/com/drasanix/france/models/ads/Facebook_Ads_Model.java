/*
 * Holds the Facebook ad settings in static fields that parsing overwrites from a JSON object, and
 * keeps a click tally per ad type in SharedPreferences that drives the banner and interstitial
 * safety-layer flags. register adds one click to a type's record. The first click also fixes an
 * expiry ads_clicks_duration_day days ahead, and the type's flag is raised once its limit is
 * reached. updateFlagBasedOnAdsClick rereads that record: it clears the record and lowers the flag
 * once the period is over, or raises the flag again while the period runs. All state is static and
 * shared by every caller, and the limits in force are those left by the last parsing call.
 */
package com.drasanix.france.models.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Facebook_Ads_Model {
    /**
     * Defaults below stay in force until parsing finds the matching key; a key absent from the
     * JSON leaves the current value as it is rather than resetting it.
     */
    public static String TAG = "Facebook Ads";
    public static String privacy_policy = "";
    public static int visibility_percentage = 1;
    /**
     * Click limits per counting period; a value of 0 or below turns off counting and flag checks
     * for that type in both register and updateFlagBasedOnAdsClick.
     */
    public static int ads_banner_clicks_per_duration_day = 2;
    public static int ads_interstitial_clicks_per_duration_day = 2;
    /**
     * Period length in days: register adds it to today's date for a new record's expiry, and
     * updateFlagBasedOnAdsClick uses it, floored at 1, as the unit of its day count.
     */
    public static int ads_clicks_duration_day = 1;

    public static boolean is_ads = true;
    public static boolean is_banner_ads = true;
    public static boolean is_interstitial_ads = true;
    public static boolean is_illegal_banner_ads = true;
    public static boolean is_illegal_interstitial_ads = true;
    public static boolean is_legal_banner_ads = false;
    public static boolean is_legal_interstitial_ads = false;
    public static boolean is_initially_ads_container_visible = true;
    public static boolean is_stream_player_banner_ads = true;

    public static boolean is_banner_safety_layer_one_click_remove = true;
    public static boolean is_interstitial_safety_layer_one_click_remove = true;
    /**
     * When true, register stores nothing and updateFlagBasedOnAdsClick raises both safety-layer
     * flags whatever type it is given.
     */
    public static boolean is_permanent_safety_layer = false;

    public static String ads_app_id = "";
    public static String banner_ad_unit_id = "";
    public static String interstitial_ad_unit_id = "";

    public static int banner_ads_reload_count = 0;
    public static int interstitial_ads_reload_count = 0;
    public static int show_interestial_show_count = 0;

    /**
     * Raised by register or updateFlagBasedOnAdsClick when a type's stored count reaches its
     * limit, and lowered only by updateFlagBasedOnAdsClick when that type's record is cleared.
     */
    public static boolean is_Banner_Safety_Layer = false;
    public static boolean is_Interstitial_Safety_Layer = false;

    /**
     * Does nothing for null. Keys are read one at a time in this order, so a value of the wrong
     * type stops the run at that key: fields read earlier keep their new values and later ones
     * keep their old ones. The error is toasted when Project_Settings.base_context is set and
     * printed either way.
     */
    public static void parsing(JSONObject data_file) {
        if (data_file == null)
            return;
        try {

            if (data_file.has("is_ads"))
                is_ads = data_file.getBoolean("is_ads");

            if (data_file.has("is_banner_ads"))
                is_banner_ads = data_file.getBoolean("is_banner_ads");

            if (data_file.has("is_interstitial_ads"))
                is_interstitial_ads = data_file.getBoolean("is_interstitial_ads");

            if (data_file.has("is_initially_ads_container_visible"))
                is_initially_ads_container_visible = data_file.getBoolean("is_initially_ads_container_visible");

            if (data_file.has("is_stream_player_banner_ads"))
                is_stream_player_banner_ads = data_file.getBoolean("is_stream_player_banner_ads");

            if (data_file.has("is_banner_safety_layer_one_click_remove"))
                is_banner_safety_layer_one_click_remove = data_file.getBoolean("is_banner_safety_layer_one_click_remove");
            if (data_file.has("is_interstitial_safety_layer_one_click_remove"))
                is_interstitial_safety_layer_one_click_remove = data_file.getBoolean("is_interstitial_safety_layer_one_click_remove");

            if (data_file.has("is_permanent_safety_layer"))
                is_permanent_safety_layer = data_file.getBoolean("is_permanent_safety_layer");

            if (data_file.has("is_illegal_banner_ads"))
                is_illegal_banner_ads = data_file.getBoolean("is_illegal_banner_ads");

            if (data_file.has("is_illegal_interstitial_ads"))
                is_illegal_interstitial_ads = data_file.getBoolean("is_illegal_interstitial_ads");

            if (data_file.has("is_legal_banner_ads"))
                is_legal_banner_ads = data_file.getBoolean("is_legal_banner_ads");

            if (data_file.has("is_legal_interstitial_ads"))
                is_legal_interstitial_ads = data_file.getBoolean("is_legal_interstitial_ads");

            TAG = data_file.has("TAG") ? data_file.getString("TAG") : TAG;
            privacy_policy = data_file.has("privacy_policy") ? data_file.getString("privacy_policy") : privacy_policy;
            visibility_percentage = data_file.has("visibility_percentage") ? data_file.getInt("visibility_percentage") : visibility_percentage;
            ads_banner_clicks_per_duration_day = data_file.has("ads_banner_clicks_per_duration_day") ? data_file.getInt("ads_banner_clicks_per_duration_day") : ads_banner_clicks_per_duration_day;
            ads_interstitial_clicks_per_duration_day = data_file.has("ads_interstitial_clicks_per_duration_day") ? data_file.getInt("ads_interstitial_clicks_per_duration_day") : ads_interstitial_clicks_per_duration_day;
            ads_clicks_duration_day = data_file.has("ads_clicks_duration_day") ? data_file.getInt("ads_clicks_duration_day") : ads_clicks_duration_day;

            ads_app_id = data_file.has("ads_app_id") ? data_file.getString("ads_app_id") : ads_app_id;
            banner_ad_unit_id = data_file.has("banner_ad_unit_id") ? data_file.getString("banner_ad_unit_id") : banner_ad_unit_id;
            interstitial_ad_unit_id = data_file.has("interstitial_ad_unit_id") ? data_file.getString("interstitial_ad_unit_id") : interstitial_ad_unit_id;

        } catch (JSONException jsonException) {
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(jsonException, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            jsonException.printStackTrace();
        }
    }


    /**
     * ads_type must be non-null. Only "BANNER_ADS" and "INTERSTITIAL_ADS" get a limit check and a
     * flag update; any other string is still counted and stored under its own key.
     */
    public static void register(String ads_type) {
        if (ads_type.equals("BANNER_ADS")) {
            if (ads_banner_clicks_per_duration_day <= 0)
                return;
        } else if (ads_type.equals("INTERSTITIAL_ADS")) {
            if (Facebook_Ads_Model.ads_interstitial_clicks_per_duration_day <= 0)
                return;
        }

        // A permanent layer keeps both flags up through updateFlagBasedOnAdsClick, so no count is
        // kept.
        if (is_permanent_safety_layer) {
            return;
        }

        SharedPreferences pref = SharedPreferenceManager.get_SharePreferences();
        // One record per type, for example under "facebook_ads_BANNER_ADS", apart from the
        // "google_ads_" keys.
        String key = "facebook_ads_" + ads_type;
        String str = pref.getString(key, "");
        AdsClickRegisterModel adsClickRegisterModel;

        if (str == null || str.equalsIgnoreCase("")) {
            // First click: start a new counting period ending ads_clicks_duration_day days from now
            adsClickRegisterModel = new AdsClickRegisterModel();
            adsClickRegisterModel.click_count = 1;

            Date dt = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            c.add(Calendar.DATE, ads_clicks_duration_day);
            adsClickRegisterModel.expiry_date = c.getTime().getTime();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<AdsClickRegisterModel>() {
            }.getType();
            // The expiry_date parsed from the stored string is left unchanged, so later clicks
            // don't push the period back. register does not test expiry itself; a record past its
            // expiry keeps counting until updateFlagBasedOnAdsClick clears it.
            adsClickRegisterModel = gson.fromJson(str, type);
            adsClickRegisterModel.click_count += 1;
        }

        // Example with the default limit 2: the first click stores count 1 and leaves the flag as
        // it was; the second gives 2 >= 2 and raises is_Banner_Safety_Layer. This method never
        // lowers a flag.
        if (ads_type.equals("BANNER_ADS")) {
            if (adsClickRegisterModel.click_count >= ads_banner_clicks_per_duration_day) {
                is_Banner_Safety_Layer = true;
            }
        } else if (ads_type.equals("INTERSTITIAL_ADS")) {
            if (adsClickRegisterModel.click_count >= ads_interstitial_clicks_per_duration_day) {
                is_Interstitial_Safety_Layer = true;
            }
        }

        // Saved after the flag check, so the new count is kept even on the click that reaches the
        // limit.
        SharedPreferenceManager.putAdsClickRegister(key, adsClickRegisterModel);
    }


    /**
     * Reapplies the stored click count to the safety-layer flags and drops the record once its
     * period is over, lowering the flag of that type.
     */
    public static void updateFlagBasedOnAdsClick(String ads_type) {
        // Placed before the limit and is_ads checks, so a permanent layer raises both flags even
        // when ads are off or a limit is 0.
        if (is_permanent_safety_layer) {
            is_Banner_Safety_Layer = true;
            is_Interstitial_Safety_Layer = true;
            return;
        }

        if (ads_type.equals("BANNER_ADS")) {
            if (Facebook_Ads_Model.ads_banner_clicks_per_duration_day <= 0)
                return;
        } else if (ads_type.equals("INTERSTITIAL_ADS")) {
            if (Facebook_Ads_Model.ads_interstitial_clicks_per_duration_day <= 0)
                return;
        }

        // With ads off the record is neither checked nor cleared, and both flags keep their
        // current values.
        if (!is_ads)
            return;
        SharedPreferences pref = SharedPreferenceManager.get_SharePreferences();
        String key = "facebook_ads_" + ads_type;
        String str = pref.getString(key, "");

        // No record means no clicks counted this period; the flags are left as they are, not
        // lowered.
        if (str == null || str.equalsIgnoreCase("")) {
            return;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<AdsClickRegisterModel>() {
        }.getType();
        AdsClickRegisterModel adsClickRegisterModel = gson.fromJson(str, type);

        long todayEpocDate = System.currentTimeMillis();
        long diffMilli = Math.abs(todayEpocDate - adsClickRegisterModel.expiry_date);
        // Example: with ads_clicks_duration_day = 1 the divisor is 86,400,000 ms, so a 36-hour gap
        // gives days = 1. The divisor is a long, and a duration below 1 counts as 1.
        long days = (diffMilli / (DateUtils.DAY_IN_MILLIS * Math.max(ads_clicks_duration_day, 1)));

        // An expired click record is cleared; otherwise the stored count decides the safety layer
        if (todayEpocDate > adsClickRegisterModel.expiry_date || days > ads_clicks_duration_day) {
            // Besides a passed expiry, a record whose expiry lies more than
            // ads_clicks_duration_day whole periods ahead of now is also dropped. Example: expiry
            // 3 days ahead with duration 1 gives days = 3 > 1. Clearing the record also lowers the
            // flag of this type.
            SharedPreferenceManager.putString(key, "");
            // The empty string stored above reads as no record in both methods, so the next
            // register call starts a fresh period with count 1.
            if (ads_type.equals("BANNER_ADS")) is_Banner_Safety_Layer = false;
            else if (ads_type.equals("INTERSTITIAL_ADS")) is_Interstitial_Safety_Layer = false;
        } else {
            // While the period runs the flag is only raised, never lowered, so a flag set earlier
            // stays up until expiry; with limit 2, a stored count of 1 leaves it unchanged.
            if (ads_type.equals("BANNER_ADS")) {
                if (adsClickRegisterModel.click_count >= ads_banner_clicks_per_duration_day) {
                    is_Banner_Safety_Layer = true;
                }
                return;
            } else if (ads_type.equals("INTERSTITIAL_ADS")) {
                if (adsClickRegisterModel.click_count >= ads_interstitial_clicks_per_duration_day) {
                    is_Interstitial_Safety_Layer = true;
                }
                return;
            }
        }
    }

}
