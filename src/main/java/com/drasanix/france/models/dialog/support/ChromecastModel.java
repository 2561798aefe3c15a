/*
 * Keeps the cast dialog settings in static fields shared across the app. parsing merges them from
 * a JSON object and reset clears them. parsing is skipped entirely once a JSON has set is_override
 * to false, and stays skipped until reset sets it to true again. Present keys overwrite fields and
 * absent keys keep their current values. website_url is derived: it falls back to a store URI
 * built from cast_package_name whenever it ends up empty.
 */
package com.drasanix.france.models.dialog.support;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class ChromecastModel {

    // Chromecast Model
    public static String cast_title = "";
    public static String cast_agent = "";
    public static String cast_referer = "";
    public static String cast_package_name = "";
    public static String cast_banner_url = "";
    public static String initial_cast_message = "";
    public static String success_cast_message = "";
    public static String inapp_cast_message = "";
    public static String inapp_cast_sku = "";
    public static String website_url = "";
    public static String download_url = "";
    public static String filename = "";
    /**
     * Starts as true here, and reset sets it to true again.
     */
    public static boolean is_system_browser = true;
    public static boolean is_override = true;
    public static String downloading_message = "";
    public static String installing_message = "";


    public static void parsing(JSONObject parser) {
        if (parser == null)
            return;

        // Once a previous JSON has turned is_override off, no field below can change until reset
        // runs.
        if (!ChromecastModel.is_override)
            return;

        try {
            if (parser.has("is_override"))
                ChromecastModel.is_override = parser.getBoolean("is_override");

            if (parser.has("is_system_browser"))
                ChromecastModel.is_system_browser = parser.getBoolean("is_system_browser");

            // getString turns numbers and booleans into text rather than failing. A JSONException
            // here therefore comes mostly from the getBoolean calls above.
            ChromecastModel.cast_title = parser.has("cast_title") ? parser.getString("cast_title") : ChromecastModel.cast_title;
            ChromecastModel.cast_agent = parser.has("cast_agent") ? parser.getString("cast_agent") : ChromecastModel.cast_agent;
            ChromecastModel.cast_referer = parser.has("cast_referer") ? parser.getString("cast_referer") : ChromecastModel.cast_referer;
            ChromecastModel.cast_package_name = parser.has("cast_package_name") ? parser.getString("cast_package_name") : ChromecastModel.cast_package_name;
            ChromecastModel.inapp_cast_sku = parser.has("inapp_cast_sku") ? parser.getString("inapp_cast_sku") : ChromecastModel.inapp_cast_sku;
            ChromecastModel.inapp_cast_message = parser.has("inapp_cast_message") ? parser.getString("inapp_cast_message") : ChromecastModel.inapp_cast_message;
            ChromecastModel.cast_banner_url = parser.has("cast_banner_url") ? parser.getString("cast_banner_url") : ChromecastModel.cast_banner_url;
            ChromecastModel.initial_cast_message = parser.has("initial_cast_message") ? parser.getString("initial_cast_message") : ChromecastModel.initial_cast_message;
            ChromecastModel.success_cast_message = parser.has("success_cast_message") ? parser.getString("success_cast_message") : ChromecastModel.success_cast_message;
            ChromecastModel.download_url = parser.has("download_url") ? parser.getString("download_url") : ChromecastModel.download_url;
            ChromecastModel.website_url = parser.has("website_url") ? parser.getString("website_url") : ChromecastModel.website_url;

            ChromecastModel.website_url = ChromecastModel.website_url.equalsIgnoreCase("") ? "market://details?id=" + ChromecastModel.cast_package_name : ChromecastModel.website_url;

            ChromecastModel.filename = parser.has("filename") ? parser.getString("filename") : ChromecastModel.filename;
            // The JSON keys carry a progress_ prefix that these field names drop.
            ChromecastModel.downloading_message = parser.has("progress_downloading_message") ? parser.getString("progress_downloading_message") : ChromecastModel.downloading_message;
            ChromecastModel.installing_message = parser.has("progress_install_message") ? parser.getString("progress_install_message") : ChromecastModel.installing_message;
        } catch (JSONException e) {
            // The toast is shown only when a base Context exists; the stack trace is always
            // printed and the caller sees no exception.
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Returns every field to its initializer value, including is_override, which lets parsing run
     * again.
     */
    public static void reset() {

        ChromecastModel.cast_title = "";
        ChromecastModel.cast_agent = "";
        ChromecastModel.cast_referer = "";
        ChromecastModel.cast_package_name = "";
        ChromecastModel.cast_banner_url = "";
        ChromecastModel.initial_cast_message = "";
        ChromecastModel.success_cast_message = "";
        ChromecastModel.inapp_cast_message = "";
        ChromecastModel.inapp_cast_sku = "";
        ChromecastModel.website_url = "";
        ChromecastModel.download_url = "";
        ChromecastModel.filename = "";
        ChromecastModel.downloading_message = "";
        ChromecastModel.installing_message = "";
        ChromecastModel.is_system_browser = true;
        ChromecastModel.is_override = true;
    }
}
