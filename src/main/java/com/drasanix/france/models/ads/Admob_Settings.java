/*
 * Holds the app-wide ad settings as static fields, which parsing fills from a JSON object. For
 * each key, parsing takes the value when the key is present and keeps the current value when it is
 * not. Nested sections go to the Google, Facebook, Unity, AppLovin and custom provider models in a
 * fixed order, after the flat fields. The is_override flag decides whether parsing runs at all,
 * and reset sets it back to true so the next parsing call is applied. A JSONException stops the
 * merge at the failing key: fields read before it keep their new values, and later fields and
 * provider sections are left as they were.
 */
package com.drasanix.france.models.ads;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Admob_Settings {

    /**
     * Gate for parsing. While it is true, the next parsing call applies. Once a parsed object sets
     * it to false, later calls return at once until reset sets it true again.
     */
    public static boolean is_override=true;
    public static boolean is_banner_ads=false;
    public static boolean is_illegal_banner_ads=false;
    public static boolean is_legal_banner_ads=false;
    public static boolean is_illegal_interstitial_ads=false;
    public static boolean is_legal_interstitial_ads=false;
    public static boolean is_stream_player_banner_ads=false;
    public static boolean is_interstitial_ads=false;
    public static boolean is_geoedge_sdk_flag =false;
    public static boolean is_analytics_flag =false;
    public static String geoedge_sdk_key ="";
    /**
     * default_ads and final_default_ads both start as "startapp_ads", but reset restores only
     * default_ads.
     */
    public static String default_ads="startapp_ads";

    public static int ads_frequency=0;
    public static int legal_ads_delay=0;
    public static int legal_ads_on_cancel_delay=0;
    public static int illegal_ads_delay=0;
    public static int illegal_ads_on_cancel_delay=0;
    /**
     * ads_loading_text, final_default_ads and geoedge_sdk_key keep their last parsed values
     * through reset.
     */
    public static String ads_loading_text="Ads Loading...";
    public static String final_default_ads="startapp_ads";

    /**
     * These reload counts and show_interestial_show_count are not touched by reset. A reset
     * followed by a parse that omits them keeps the values parsed earlier.
     */
    public static int banner_ads_reload_count=3;
    public static int interstitial_ads_reload_count=2;
    public static int rewarded_ads_reload_count=2;
    public static int native_ads_reload_count=3;
    public static int open_ads_reload_count=2;

    public static int show_interestial_show_count=1;
    /**
     * Neither parsing nor reset reads or writes consent_status.
     */
    public static String consent_status ="unknow";

    public static void parsing(JSONObject obj) {
        // A null object changes nothing, not even is_override.
        if (obj == null) return;
        // A disabled override skips the whole object, including its provider sections.
        if(!is_override) return;
        try {
           // is_override is read from the same object it gates. A value of false still lets this
           // call apply in full and only blocks later calls.
           is_override=obj.has("is_override")? obj.getBoolean("is_override"):is_override;

            is_banner_ads=obj.has("is_banner_ads")? obj.getBoolean("is_banner_ads"):is_banner_ads;
            is_illegal_banner_ads=obj.has("is_illegal_banner_ads")? obj.getBoolean("is_illegal_banner_ads"):is_illegal_banner_ads;
            is_illegal_interstitial_ads=obj.has("is_illegal_interstitial_ads")? obj.getBoolean("is_illegal_interstitial_ads"):is_illegal_interstitial_ads;
            is_stream_player_banner_ads=obj.has("is_stream_player_banner_ads")? obj.getBoolean("is_stream_player_banner_ads"):is_stream_player_banner_ads;
            is_interstitial_ads=obj.has("is_interstitial_ads")? obj.getBoolean("is_interstitial_ads"):is_interstitial_ads;
            is_geoedge_sdk_flag = obj.has("is_geoedge_sdk_flag")? obj.getBoolean("is_geoedge_sdk_flag"): is_geoedge_sdk_flag;
            is_analytics_flag = obj.has("is_analytics_flag")? obj.getBoolean("is_analytics_flag"): is_analytics_flag;
            geoedge_sdk_key = obj.has("geoedge_sdk_key")? obj.getString("geoedge_sdk_key"): geoedge_sdk_key;
            is_legal_banner_ads=obj.has("is_legal_banner_ads")? obj.getBoolean("is_legal_banner_ads"):is_legal_banner_ads;
            is_legal_interstitial_ads=obj.has("is_legal_interstitial_ads")? obj.getBoolean("is_legal_interstitial_ads"):is_legal_interstitial_ads;

            // ads_frequency is read from the JSON key "is_frequency", not "ads_frequency".
            ads_frequency=obj.has("is_frequency")? obj.getInt("is_frequency"):ads_frequency;
            legal_ads_delay=obj.has("legal_ads_delay")? obj.getInt("legal_ads_delay"):legal_ads_delay;
            legal_ads_on_cancel_delay=obj.has("legal_ads_on_cancel_delay")? obj.getInt("legal_ads_on_cancel_delay"):legal_ads_on_cancel_delay;
            illegal_ads_delay=obj.has("illegal_ads_delay")? obj.getInt("illegal_ads_delay"):illegal_ads_delay;
            illegal_ads_on_cancel_delay=obj.has("illegal_ads_on_cancel_delay")? obj.getInt("illegal_ads_on_cancel_delay"):illegal_ads_on_cancel_delay;

            banner_ads_reload_count=obj.has("banner_ads_reload_count")? obj.getInt("banner_ads_reload_count"):banner_ads_reload_count;
            interstitial_ads_reload_count=obj.has("interstitial_ads_reload_count")? obj.getInt("interstitial_ads_reload_count"):interstitial_ads_reload_count;
            rewarded_ads_reload_count=obj.has("rewarded_ads_reload_count")? obj.getInt("rewarded_ads_reload_count"):rewarded_ads_reload_count;
            native_ads_reload_count=obj.has("native_ads_reload_count")? obj.getInt("native_ads_reload_count"):native_ads_reload_count;
            open_ads_reload_count=obj.has("open_ads_reload_count")? obj.getInt("open_ads_reload_count"):open_ads_reload_count;

            show_interestial_show_count=obj.has("show_interestial_show_count")? obj.getInt("show_interestial_show_count"):show_interestial_show_count;
            default_ads=obj.has("default_ads")? obj.getString("default_ads"):default_ads;
            final_default_ads=obj.has("final_default_ads")? obj.getString("final_default_ads"):final_default_ads;
            ads_loading_text=obj.has("ads_loading_text")? obj.getString("ads_loading_text"):ads_loading_text;

            // A provider section is passed on only when its key is present. If its value is not an
            // object, getJSONObject throws, and the catch below skips every section after it.
            if(obj.has("google_ads")) {
                Google_Ads_Model.parsing( obj.getJSONObject("google_ads")  );
            }
            if(obj.has("facebook_ads")) {
                Facebook_Ads_Model.parsing( obj.getJSONObject("facebook_ads")  );
            }
            if(obj.has("unity_ads")) {
                Unity_Ads_Model.parsing( obj.getJSONObject("unity_ads")  );
            }
            if(obj.has("applovin_ads")) {
                Applovin_Ads_Model.parsing( obj.getJSONObject("applovin_ads")  );
            }
            if(obj.has("custom_ads")) {
                Custom_Ads_Model.parsing( obj.getJSONObject("custom_ads")  );
            }


        } catch (JSONException e) {
            // The toast needs a context, so it appears only once Project_Settings.base_context is
            // set. The stack trace is printed in either case.
            if (Project_Settings.base_context != null)
                ErrorToaster.show(e,new StringBuilder("JSONException : "), Project_Settings.base_context,Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Restores the gate and the flags, delays and frequency to their starting values. Reload
     * counts, strings other than default_ads, and provider models are left as they are.
     */
    public static void reset()
    {
        is_override=true;
        legal_ads_delay=0;
        legal_ads_on_cancel_delay=0;
        illegal_ads_delay=0;
        illegal_ads_on_cancel_delay=0;
        ads_frequency=0;
        is_banner_ads=false;
        is_interstitial_ads=false;
        is_geoedge_sdk_flag =false;
        is_analytics_flag =false;
        is_stream_player_banner_ads=false;
        default_ads="startapp_ads";
        is_illegal_banner_ads=false;
        is_legal_banner_ads=false;
        is_illegal_interstitial_ads=false;
        is_legal_interstitial_ads=false;
    }

}
