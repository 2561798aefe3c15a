/*
 * Holds the rate-app dialog settings in shared static fields filled by parsing from a JSON object.
 * When no rate URL is given, parsing builds a market link from the package id. reset restores the
 * defaults and re-enables parsing.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class RateAppModel {

    public static boolean is_rate_app = true;
    public static String package_id = "";
    public static String rate_app_url = "";
    public static String rate_message = "";
    public static boolean is_override = true;

    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_rate_app"))is_rate_app = object.getBoolean("is_rate_app");
            // package_id, rate_message and rate_app_url are required and read in this order, so a
            // missing rate_message leaves rate_app_url at its previous value.
            package_id = object.getString("package_id");
            rate_message = object.getString("rate_message");
            rate_app_url = object.getString("rate_app_url");
            rate_app_url = rate_app_url.equalsIgnoreCase("") ? "market://details?id=" + package_id : rate_app_url;
        } catch (JSONException e) {
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Restores the defaults, including is_override, so the next parsing call is applied.
     */
    public static void reset(){
        is_rate_app = true;
        rate_message = "";
        package_id = "";
        rate_app_url = "";
        is_override = true;
    }
}
