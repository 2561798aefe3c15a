/*
 * Holds the app-wide ad settings in static fields and counts ad clicks for each ad type so it can
 * raise a safety layer flag once a limit is reached. parsing fills the settings from a remote JSON
 * object and changes only the keys that are present. register counts one click for "BANNER_ADS" or
 * "INTERSTITIAL_ADS" and saves a JSON click record in shared preferences under "unity_ads_" plus
 * the type. It raises is_Banner_Safety_Layer or is_Interstitial_Safety_Layer when the count
 * reaches the limit. updateFlagBasedOnAdsClick reads that same record to set the flag again, or
 * clears both the record and the flag once the window has ended. parsing should run first so the
 * remote limits and duration apply.
 */
package com.drasanix.france.models.ads;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Unity_Ads_Model {

    public static boolean is_stream_player_banner_ads = false;
    public static int banner_ads_reload_count = 0;
    public static int interstitial_ads_reload_count = 0;

    public static boolean is_legal_banner_ads = false;

    public static boolean is_illegal_banner_ads = false;
    public static boolean is_illegal_interstitial_ads = false;
    public static boolean is_initially_ads_container_visible = true;

    public static boolean is_banner_safety_layer_one_click_remove = true;
    public static boolean is_interstitial_safety_layer_one_click_remove = true;
    /**
     * Set to true by register, by updateFlagBasedOnAdsClick and by the permanent mode. Only
     * updateFlagBasedOnAdsClick sets it back to false, once the banner click window has expired.
     */
    public static boolean is_Banner_Safety_Layer = false;
    public static boolean is_Interstitial_Safety_Layer = false;

    public static boolean is_test_mode = false;
    public static boolean is_ads = true;
    public static boolean is_banner_ads = true;
    public static boolean is_interstitial_ads = true;
    public static boolean is_debug_mode = false;


    public static boolean is_legal_interstitial_ads = false;
    public static int visibility_percentage = 1;
    public static String ads_app_id = "";
    public static String banner_ad_unit_id = "";
    public static String interstitial_ad_unit_id = "";

    /**
     * The click limits for each window. A value of 0 or less makes register and
     * updateFlagBasedOnAdsClick return at once for that ad type.
     */
    public static int ads_interstitial_clicks_per_duration_day = 2;
    public static int ads_banner_clicks_per_duration_day = 2;
    /**
     * The window length in calendar days. register adds it to the date of the first click to get
     * the expiry of the record.
     */
    public static int ads_clicks_duration_day = 1;
    public static int show_interestial_show_count = 0;

    public static long safety_layer_delay_millisecond = 100;
    /**
     * When true, register stores nothing and updateFlagBasedOnAdsClick raises both safety layer
     * flags, whatever the type.
     */
    public static boolean is_permanent_safety_layer=false;

    public static String TAG = "Unity Ads";
    public static String privacy_policy = "";

    public Unity_Ads_Model() {

    }

    /**
     * A key is applied only when it is present, so missing keys keep their current value or
     * default. A value of the wrong type throws JSONException and stops the remaining assignments
     * in order. The fields before it stay updated and the rest keep their values. The error is
     * shown as a toast only when Project_Settings.base_context is set, and it is always printed.
     */
    public static void parsing(JSONObject _jsonObject) {
        if (_jsonObject == null) {
            return;
        }

        try {


            if (_jsonObject.has("is_ads"))
                is_ads = _jsonObject.getBoolean("is_ads");

            if (_jsonObject.has("is_banner_ads"))
                is_banner_ads = _jsonObject.getBoolean("is_banner_ads");

            if (_jsonObject.has("is_interstitial_ads"))
                is_interstitial_ads = _jsonObject.getBoolean("is_interstitial_ads");

            // The JSON key is_testing_mode sets is_debug_mode, while is_test_mode sets
            // is_test_mode.
            if (_jsonObject.has("is_testing_mode"))
                is_debug_mode = _jsonObject.getBoolean("is_testing_mode");

            if (_jsonObject.has("is_test_mode"))
                is_test_mode = _jsonObject.getBoolean("is_test_mode");

            if (_jsonObject.has("is_initially_ads_container_visible"))
                is_initially_ads_container_visible = _jsonObject.getBoolean("is_initially_ads_container_visible");

            if (_jsonObject.has("is_stream_player_banner_ads"))
                is_stream_player_banner_ads = _jsonObject.getBoolean("is_stream_player_banner_ads");


            if (_jsonObject.has("is_banner_safety_layer_one_click_remove"))
                is_banner_safety_layer_one_click_remove = _jsonObject.getBoolean("is_banner_safety_layer_one_click_remove");

            if (_jsonObject.has("is_interstitial_safety_layer_one_click_remove"))
                is_interstitial_safety_layer_one_click_remove = _jsonObject.getBoolean("is_interstitial_safety_layer_one_click_remove");

            if (_jsonObject.has("is_permanent_safety_layer"))
                is_permanent_safety_layer = _jsonObject.getBoolean("is_permanent_safety_layer");

            if (_jsonObject.has("is_illegal_banner_ads"))
                is_illegal_banner_ads = _jsonObject.getBoolean("is_illegal_banner_ads");

            if (_jsonObject.has("is_illegal_interstitial_ads"))
                is_illegal_interstitial_ads = _jsonObject.getBoolean("is_illegal_interstitial_ads");

            if (_jsonObject.has("is_legal_banner_ads"))
                is_legal_banner_ads = _jsonObject.getBoolean("is_legal_banner_ads");

            if (_jsonObject.has("is_legal_interstitial_ads"))
                is_legal_interstitial_ads = _jsonObject.getBoolean("is_legal_interstitial_ads");

            TAG = _jsonObject.has("TAG") ? _jsonObject.getString("TAG") : TAG;

            privacy_policy = _jsonObject.has("privacy_policy") ? _jsonObject.getString("privacy_policy") : privacy_policy;

            visibility_percentage = _jsonObject.has("visibility_percentage") ? _jsonObject.getInt("visibility_percentage") : visibility_percentage;
            ads_banner_clicks_per_duration_day = _jsonObject.has("ads_banner_clicks_per_duration_day") ? _jsonObject.getInt("ads_banner_clicks_per_duration_day") : ads_banner_clicks_per_duration_day;
            ads_interstitial_clicks_per_duration_day = _jsonObject.has("ads_interstitial_clicks_per_duration_day") ? _jsonObject.getInt("ads_interstitial_clicks_per_duration_day") : ads_interstitial_clicks_per_duration_day;
            ads_clicks_duration_day = _jsonObject.has("ads_clicks_duration_day") ? _jsonObject.getInt("ads_clicks_duration_day") : ads_clicks_duration_day;
            // The value is read as an int and widened into the long field.
            safety_layer_delay_millisecond = _jsonObject.has("safety_layer_delay_millisecond") ? _jsonObject.getInt("safety_layer_delay_millisecond") : safety_layer_delay_millisecond;

            ads_app_id = _jsonObject.has("ads_app_id") ? _jsonObject.getString("ads_app_id") : ads_app_id;
            banner_ad_unit_id = _jsonObject.has("banner_ad_unit_id") ? _jsonObject.getString("banner_ad_unit_id") : banner_ad_unit_id;
            interstitial_ad_unit_id = _jsonObject.has("interstitial_ad_unit_id") ? _jsonObject.getString("interstitial_ad_unit_id") : interstitial_ad_unit_id;


        } catch (JSONException e) {
            Context base_context = Project_Settings.base_context;
            if (base_context != null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            }
            e.printStackTrace();
        }
    }





    /*
     * === Register banner interstitial sponsor ADS click ===
     * */

    public static void register(String content_adsType) {
        // A null content_adsType throws NullPointerException here. A type other than the two known
        // names still gets a stored record but raises no flag.
        if ((content_adsType.equals("BANNER_ADS")&& ads_banner_clicks_per_duration_day<=0)
                ||(content_adsType.equals("INTERSTITIAL_ADS") && ads_interstitial_clicks_per_duration_day<=0) ){
            return;
        }
        /* ======= below xxx pls don't change below code===== */
        if(is_permanent_safety_layer){
            return;
        }


        // The record for each ad type lives under "unity_ads_" plus the type. A missing record is
        // read as the empty default.
        String content = SharedPreferenceManager.get_SharePreferences( ).getString("unity_ads_"+content_adsType, "");
        AdsClickRegisterModel cacheObj = null;
        // The first click opens a window with count 1 and an expiry ads_clicks_duration_day
        // calendar days from now.
        if (content == null || content.equalsIgnoreCase("")) {
            cacheObj = new AdsClickRegisterModel();
            cacheObj.click_count = 1; /*  button click count*/


            Date date = new Date();
            Calendar calendar = Calendar.getInstance( );
            calendar.setTime(date);
            calendar.add(Calendar.DATE, ads_clicks_duration_day );

            cacheObj.expiry_date = calendar.getTime( ).getTime();

        } else {
            // An existing record keeps its first expiry and only its count goes up, so the first
            // click fixes the window. Nothing here checks the expiry, so clicks after it keep
            // adding to the old record until updateFlagBasedOnAdsClick clears it.
            Gson gson = new Gson( );
            cacheObj = gson.fromJson(content, new TypeToken<AdsClickRegisterModel>( ) {
            }.getType( ));
            cacheObj.click_count = cacheObj.click_count + 1;
        }



        if (content_adsType.equals("BANNER_ADS")) {

            // With a limit of 2, the second click in the window sets the flag. The flag is only
            // ever set to true here; updateFlagBasedOnAdsClick clears it once the window ends.
            if (cacheObj.click_count>= ads_banner_clicks_per_duration_day) {
                /* enable banner safety layer */
                is_Banner_Safety_Layer=true;
            }

        }else
        if (content_adsType.equals("INTERSTITIAL_ADS")&& cacheObj.click_count>= ads_interstitial_clicks_per_duration_day) {

            /* enable interstitial safety layer */
            is_Interstitial_Safety_Layer=true;
        }


        // The record is written back every time the method gets this far, for any type string.
        SharedPreferenceManager.putAdsClickRegister("unity_ads_"+content_adsType,cacheObj);

    }

    /**
     * Sets the safety layer flag for one ad type again from the stored record, for example at
     * start-up. The permanent check runs before the limit and is_ads checks, so permanent mode
     * raises both flags even when ads are off.
     */
    public static void updateFlagBasedOnAdsClick(String content_adsType) {

        if (is_permanent_safety_layer) {
            is_Banner_Safety_Layer=true;
            is_Interstitial_Safety_Layer=true;
            return;
        }
        if ((content_adsType.equals("BANNER_ADS")&& ads_banner_clicks_per_duration_day<=0)
                ||(content_adsType.equals("INTERSTITIAL_ADS") && ads_interstitial_clicks_per_duration_day<=0) ){
            return;
        }

        if (!is_ads) {
            return;
        }

        String content = SharedPreferenceManager.get_SharePreferences( ).getString("unity_ads_"+content_adsType, "");
        if (content == null || content.equalsIgnoreCase("")) {
            // With no record there have been no clicks in the current window, and the flag is left
            // unchanged.
            return;
        }

        AdsClickRegisterModel cachedObj = null;
        Gson gson = new Gson( );
        cachedObj = gson.fromJson(content, new TypeToken<AdsClickRegisterModel>( ) {
        }.getType( ));

        long current_timeStamp = System.currentTimeMillis();
        // The value is absolute, so it measures the time left before expiry, or the time passed
        // since expiry once expiry is behind.
        long time_difference = Math.abs(current_timeStamp - cachedObj.expiry_date);
        // The divisor is computed in long, and a duration below 1 counts as 1. Example: with
        // duration 1 and now 3 h before expiry, 10,800,000 / 86,400,000 = 0.
        long day_difference = time_difference / (DateUtils.DAY_IN_MILLIS * Math.max(ads_clicks_duration_day, 1));

        // Since expiry is at most ads_clicks_duration_day days ahead, the day check nearly always
        // passes whenever now is not past expiry.
        if (current_timeStamp<=cachedObj.expiry_date
                /*time over*/
                && day_difference <= ads_clicks_duration_day
        /*day over*/
        ) {
            // Inside the window the flag can only be raised, never cleared. Example: with a limit
            // of 2 and a stored count of 1, the flag keeps its current value and the method
            // returns.
            if (content_adsType.equals("BANNER_ADS")) {
                if (cachedObj.click_count >= ads_banner_clicks_per_duration_day)
                    is_Banner_Safety_Layer = true;  /* display banner safety layer*/

                 return;
            }else
            if (content_adsType.equals("INTERSTITIAL_ADS")) {
                if (cachedObj.click_count >= ads_interstitial_clicks_per_duration_day) {
                    is_Interstitial_Safety_Layer = true; /* display interstitial safety layer*/
                }
                return;
            }

        } else {
            /* time over, day over */
            /*  reset count with valid days */
            SharedPreferenceManager.putString("unity_ads_"+content_adsType, "");
            // Writing an empty string makes the next register call start a fresh window with count
            // 1. Example: with duration 1 and the first click at 10:00, a check at 11:00 the next
            // day lands here and clears the flag.
            if (content_adsType.equals("BANNER_ADS")) is_Banner_Safety_Layer = false;
            else if (content_adsType.equals("INTERSTITIAL_ADS")) is_Interstitial_Safety_Layer = false;
            return;
        }
    }

}
