/*
 * Holds the AppLovin ad settings and limits how many ad clicks are counted per time window.
 * parsing merges a JSON object into the static fields, keeping current values for absent keys.
 * register records one click for an ad type in shared preferences under "applovin_ads_" plus the
 * type, and starts a window on the first click. When the count reaches the configured limit,
 * register raises that type's safety-layer flag. updateFlagBasedOnAdsClick re-reads the stored
 * register: it clears an expired one and lowers the flag, or raises the flag if the limit is
 * already reached. Only "BANNER_ADS" and "INTERSTITIAL_ADS" affect the flags, and a limit of zero
 * or less turns counting off for that type.
 */
package com.drasanix.france.models.ads;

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

public class Applovin_Ads_Model {
    public static String TAG ="Applovin Ads";
    public static boolean is_ads=true;
    public static boolean is_illegal_banner_ads=true;
    public static boolean is_legal_banner_ads=false;
    public static boolean is_illegal_interstitial_ads=true;
    public static boolean is_legal_interstitial_ads=false;
    public static boolean is_stream_player_banner_ads=true;

    public static int visibility_percentage=1;

    public static boolean is_banner_ads=true;
    /**
     * These two flags are never set by parsing. They change only through register,
     * updateFlagBasedOnAdsClick and the permanent setting, and they start false.
     */
    public static boolean is_Banner_Safety_Layer=false;
    public static boolean is_Interstitial_Safety_Layer=false;


    public static boolean is_interstitial_ads=true;
    public static boolean is_initially_ads_container_visible=true;
    public static String ads_app_id ="";


    public static boolean is_banner_safety_layer_one_click_remove=true;
    public static boolean is_interstitial_safety_layer_one_click_remove=true;
    /**
     * When true, updateFlagBasedOnAdsClick raises both flags and register stops counting.
     */
    public static boolean is_permanent_safety_layer=false;


    public static String privacy_policy="";
    public static int banner_ads_reload_count=0;
    public static int interstitial_ads_reload_count=0;
    public static int show_interestial_show_count=0;

    /**
     * Click limits per window. A value of zero or less turns tracking off for that ad type.
     */
    public static int ads_banner_clicks_per_duration_day =0;
    public static int ads_interstitial_clicks_per_duration_day =0;
    /**
     * Window length in calendar days. register adds it to today's date to get the expiry.
     */
    public static int ads_clicks_duration_day =1;



    /**
     * Merges present keys into the static fields. A JSONException stops at the failing key and
     * leaves later fields unchanged.
     */
    public static void parsing(JSONObject obj) {
        if (obj == null) return;
        try {
            is_ads=obj.has("is_ads")? obj.getBoolean("is_ads"):is_ads;
            is_banner_ads=obj.has("is_banner_ads")? obj.getBoolean("is_banner_ads"):is_banner_ads;
            is_interstitial_ads=obj.has("is_interstitial_ads")? obj.getBoolean("is_interstitial_ads"):is_interstitial_ads;
            is_initially_ads_container_visible=obj.has("is_initially_ads_container_visible")? obj.getBoolean("is_initially_ads_container_visible"):is_initially_ads_container_visible;

            is_stream_player_banner_ads=obj.has("is_stream_player_banner_ads")? obj.getBoolean("is_stream_player_banner_ads"):is_stream_player_banner_ads;
            is_banner_safety_layer_one_click_remove=obj.has("is_banner_safety_layer_one_click_remove")? obj.getBoolean("is_banner_safety_layer_one_click_remove"):is_banner_safety_layer_one_click_remove;
            is_interstitial_safety_layer_one_click_remove=obj.has("is_interstitial_safety_layer_one_click_remove")? obj.getBoolean("is_interstitial_safety_layer_one_click_remove"):is_interstitial_safety_layer_one_click_remove;
            is_permanent_safety_layer=obj.has("is_permanent_safety_layer")? obj.getBoolean("is_permanent_safety_layer"):is_permanent_safety_layer;

            is_illegal_banner_ads=obj.has("is_illegal_banner_ads")? obj.getBoolean("is_illegal_banner_ads"):is_illegal_banner_ads;
            is_illegal_interstitial_ads=obj.has("is_illegal_interstitial_ads")? obj.getBoolean("is_illegal_interstitial_ads"):is_illegal_interstitial_ads;
            is_legal_banner_ads=obj.has("is_legal_banner_ads")? obj.getBoolean("is_legal_banner_ads"):is_legal_banner_ads;
            is_legal_interstitial_ads=obj.has("is_legal_interstitial_ads")? obj.getBoolean("is_legal_interstitial_ads"):is_legal_interstitial_ads;

            TAG=obj.has("TAG")? obj.getString("TAG"):TAG;
            privacy_policy=obj.has("privacy_policy")? obj.getString("privacy_policy"):privacy_policy;
            visibility_percentage=obj.has("visibility_percentage")? obj.getInt("visibility_percentage"):visibility_percentage;

            ads_banner_clicks_per_duration_day=obj.has("ads_banner_clicks_per_duration_day")? obj.getInt("ads_banner_clicks_per_duration_day"): ads_banner_clicks_per_duration_day;
            ads_interstitial_clicks_per_duration_day=obj.has("ads_interstitial_clicks_per_duration_day")? obj.getInt("ads_interstitial_clicks_per_duration_day"):ads_interstitial_clicks_per_duration_day;
            ads_clicks_duration_day=obj.has("ads_clicks_duration_day")? obj.getInt("ads_clicks_duration_day"): ads_clicks_duration_day;

            ads_app_id=obj.has("ads_app_id")? obj.getString("ads_app_id"):ads_app_id;

        } catch (JSONException e) {
            if (Project_Settings.base_context != null)
                ErrorToaster.show(e,new StringBuilder("JSONException : "), Project_Settings.base_context,Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }


    /**
     * Re-evaluates a stored click register, for example at startup, and can lower a flag as well
     * as raise it.
     */
    public static void updateFlagBasedOnAdsClick(String ads_type)
    {
        // The permanent setting is checked first, so it applies even when counting is off or
        // is_ads is false.
        if(is_permanent_safety_layer)
        {
            is_Banner_Safety_Layer=true;
            is_Interstitial_Safety_Layer=true;
            return;
        }

        if(    ( ads_type.equals( "BANNER_ADS" ) && Applovin_Ads_Model.ads_banner_clicks_per_duration_day<=0 ) ||
               ( ads_type.equals( "INTERSTITIAL_ADS" )&& Applovin_Ads_Model.ads_interstitial_clicks_per_duration_day<=0 ) )
        {
            return;
        }
        // With ads off, the flags stay as they are.
        if(Applovin_Ads_Model.is_ads==false)return;


        String spVal = SharedPreferenceManager.get_SharePreferences().getString("applovin_ads_" + ads_type, "");
        AdsClickRegisterModel adsClickRegisterModel;
        // No stored register means no clicks in the current window. The flags are left unchanged
        // rather than lowered.
        if (spVal == null || spVal.equalsIgnoreCase("")  ) return;


        Gson gson = new Gson();
        adsClickRegisterModel = gson.fromJson(spVal, new TypeToken<AdsClickRegisterModel>() {}.getType());
        long current_date=System.currentTimeMillis();
        long expiry_date=adsClickRegisterModel.expiry_date;
        // The absolute value makes the day gap positive whether the expiry lies ahead of now or
        // behind it.
        long diffInMilliSec = Math.abs(current_date-expiry_date);
        // The divisor is a long, and a duration below 1 counts as 1. With a duration of 1, a gap
        // of 36 hours gives diffInDays = 1.
        long diffInDays = diffInMilliSec / ( DateUtils.DAY_IN_MILLIS * Math.max(Applovin_Ads_Model.ads_clicks_duration_day, 1) );

        // Expired register: clear it and lower its flag so counting starts over
        if(current_date > expiry_date || diffInDays > Applovin_Ads_Model.ads_clicks_duration_day )
        {
            // Storing an empty string makes the next register call start a new window at a count
            // of 1.
            SharedPreferenceManager.putString("applovin_ads_" + ads_type, "");
            if (ads_type.equals("BANNER_ADS")) is_Banner_Safety_Layer=false;
            else if (ads_type.equals( "INTERSTITIAL_ADS")) is_Interstitial_Safety_Layer=false;
            return;
        }
        // If the window is still open, this re-raises the flag when the stored count already meets
        // the limit. For example, a count of 5 against a limit of 5 sets the flag.
        if (ads_type.equals("BANNER_ADS")) {
            if(adsClickRegisterModel.click_count>=ads_banner_clicks_per_duration_day)
            {
                is_Banner_Safety_Layer=true;
            }
        }
        else if (ads_type.equals( "INTERSTITIAL_ADS")) {
            if(adsClickRegisterModel.click_count>=ads_interstitial_clicks_per_duration_day)
            {
                is_Interstitial_Safety_Layer=true;
            }
        }
    }

    /**
     * Records one click of the given type and raises its flag when the limit is reached. Expiry is
     * checked only in updateFlagBasedOnAdsClick, so an expired register keeps being counted until
     * that method clears it.
     */
    public static void register( String ads_type) {
        // This runs before the permanent-layer check, so a type with tracking turned off never
        // reaches the preference store.
        if(    ( ads_type.equals( "BANNER_ADS" ) && Applovin_Ads_Model.ads_banner_clicks_per_duration_day<=0 ) ||
                ( ads_type.equals( "INTERSTITIAL_ADS" )&& Applovin_Ads_Model.ads_interstitial_clicks_per_duration_day<=0 ) )
        {
            return;
        }
        // Under the permanent layer, clicks are not counted and the flags are not touched here.
        if(is_permanent_safety_layer) return;

        String spVal = SharedPreferenceManager.get_SharePreferences().getString("applovin_ads_" + ads_type, "");
        AdsClickRegisterModel adsClickRegisterModel;
        // A new window counts this click as 1 and expires ads_clicks_duration_day calendar days
        // from now.
        if (spVal == null || spVal.equalsIgnoreCase("")  ) {
            adsClickRegisterModel=new AdsClickRegisterModel();
            adsClickRegisterModel.click_count=1;

            Date theDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(theDate);
            cal.add(Calendar.DATE, ads_clicks_duration_day);
            adsClickRegisterModel.expiry_date=cal.getTime().getTime();
        }
        else {
            Gson gson = new Gson();
            // An existing window keeps its expiry date. Only the count goes up.
            adsClickRegisterModel = gson.fromJson(spVal, new TypeToken<AdsClickRegisterModel>() {
            }.getType());
            adsClickRegisterModel.click_count++;
        }

        if (ads_type.equals("BANNER_ADS")) {
            // With a limit of 3, the first and second clicks store counts of 1 and 2, and the
            // third sets the flag. A limit of 1 sets it on the first click.
            if(adsClickRegisterModel.click_count>=ads_banner_clicks_per_duration_day)
            {
                is_Banner_Safety_Layer=true;
            }
        }
        else if (ads_type.equals( "INTERSTITIAL_ADS")) {
            if(adsClickRegisterModel.click_count>=ads_interstitial_clicks_per_duration_day)
            {
                is_Interstitial_Safety_Layer=true;
            }
        }

        // The updated register is saved for any type string, including types whose flags this
        // method does not change.
        SharedPreferenceManager.putAdsClickRegister("applovin_ads_" + ads_type, adsClickRegisterModel);

    }
}
