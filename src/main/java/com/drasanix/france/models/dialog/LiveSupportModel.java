/*
 * Holds the live-support dialog settings in static fields that the whole app shares. parsing fills
 * them from a JSON object and reset restores their starting values. parsing copies each key that
 * is present and leaves absent keys at their current value, so repeated calls layer over one
 * another. The is_override flag gates parsing: once a parsed object sets it to false, later
 * parsing calls return at once until reset sets it back to true.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class LiveSupportModel {

    /**
     * These initial values match what reset assigns, so a changed default must also be changed in
     * reset.
     */
    public static String fb_messenger_uri = "fb-messenger://user/";
    public static String fb_messenger_id = "000000000000000";
    public static String live_support_url = "";
    public static String website_url = "";
    public static boolean is_live_support = true;

    public static String banner_url = "";
    public static String progress_downloading_message = "";
    public static String progress_install_message = "";
    public static String application_package_id = "";
    public static String full_title = "";
    public static String application_download_url = "";
    public static String description = "";
    public static String thumbnail_url = "";
    public static boolean is_override = true;
    public static boolean is_system_browser = false;

    /**
     * Returns at once on a null object or when is_override is already false. is_override is
     * checked before it is read from the object, so an object carrying is_override false still
     * applies all its other keys in this call; only later calls are skipped.
     */
    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            // getBoolean throws JSONException on a value it cannot read as a boolean. The throw
            // stops the remaining assignments, and fields assigned earlier in this call stay
            // changed.
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_live_support"))is_live_support = object.getBoolean("is_live_support");
            if(object.has("is_system_browser"))is_system_browser = object.getBoolean("is_system_browser");
            // Each string key falls back to the field's current value when absent, so a missing
            // key never throws here.
            fb_messenger_uri = object.has("fb_messenger_uri") ? object.getString("fb_messenger_uri") : fb_messenger_uri;
            fb_messenger_id = object.has("fb_messenger_id") ? object.getString("fb_messenger_id") : fb_messenger_id;
            banner_url = object.has("banner_url") ? object.getString("banner_url") : banner_url;
            website_url = object.has("website_url") ? object.getString("website_url") : website_url;
            progress_downloading_message = object.has("progress_downloading_message") ? object.getString("progress_downloading_message") : progress_downloading_message;
            progress_install_message = object.has("progress_install_message") ? object.getString("progress_install_message") : progress_install_message;
            application_package_id = object.has("application_package_id") ? object.getString("application_package_id") : application_package_id;
            full_title = object.has("full_title") ? object.getString("full_title") : full_title;
            application_download_url = object.has("application_download_url") ? object.getString("application_download_url") : application_download_url;
            description = object.has("description") ? object.getString("description") : description;
            thumbnail_url = object.has("thumbnail_url") ? object.getString("thumbnail_url") : thumbnail_url;
            live_support_url = object.has("live_support_url") ? object.getString("live_support_url") : live_support_url;
        } catch (JSONException e) {
            // The error is shown as a long toast only when Project_Settings.base_context is set,
            // and the stack trace is printed either way. Nothing is rethrown, so callers cannot
            // tell a partial update from a full one.
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Restores every field to its declared default, including is_override, so the next parsing
     * call is applied again.
     */
    public static void reset(){
        is_live_support = true;
        live_support_url = "";
        fb_messenger_uri = "fb-messenger://user/";
        fb_messenger_id = "000000000000000";
        is_override = true;
        is_system_browser = false;

        banner_url = "";
        website_url = "";
        progress_downloading_message = "";
        progress_install_message = "";
        application_package_id = "";
        full_title = "";
        application_download_url = "";
        description = "";
        thumbnail_url = "";
    }
}
