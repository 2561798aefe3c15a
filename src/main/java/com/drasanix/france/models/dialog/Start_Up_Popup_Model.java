/*
 * Holds the start-up popup settings in shared static fields, filled from a JSON object by parsing.
 * parsing copies only the keys present and keeps current values for the rest. Once an object sets
 * is_override to false, later parsing calls are skipped. reset restores only is_override, so the
 * other fields keep whatever was last parsed.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Start_Up_Popup_Model {

    public static boolean is_override = true;
    /**
     * The popup starts disabled and stays so until an object sets is_start_up_popup to true.
     */
    public static boolean is_start_up_popup = false;
    public static boolean is_play_in_youtube = false;
    public static boolean is_premium = false;
    public static boolean is_system_browser = false;
    public static String reminder_code = "";
    public static String mode = "";
    public static String thumbnail_url = "";
    public static String referral_code = "";
    public static String youtube_video_id = "";
    public static String stream_video_url = "";
    public static String website_url = "";
    public static String application_package_id = "";
    public static String application_download_url = "";
    public static String application_fileName = "";
    public static String progress_downloading_message = "";
    public static String progress_install_message = "";
    public static String banner_url = "";
    public static String full_title = "";
    public static String description = "";

    /**
     * Returns at once on null input or when is_override is already false; the object that sets the
     * flag to false still applies its other keys in this call.
     */
    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_start_up_popup"))is_start_up_popup = object.getBoolean("is_start_up_popup");
            if(object.has("is_play_in_youtube"))is_play_in_youtube = object.getBoolean("is_play_in_youtube");
            if(object.has("is_premium"))is_premium = object.getBoolean("is_premium");
            if(object.has("is_system_browser"))is_system_browser = object.getBoolean("is_system_browser");
            // Each text key is optional and keeps the current value when absent, so only a value
            // of the wrong type can throw here.
            reminder_code = object.has("reminder_code") ? object.getString("reminder_code") : reminder_code;
            mode = object.has("mode") ? object.getString("mode") : mode;
            thumbnail_url = object.has("thumbnail_url") ? object.getString("thumbnail_url") : thumbnail_url;
            referral_code = object.has("referral_code") ? object.getString("referral_code") : referral_code;
            youtube_video_id = object.has("youtube_video_id") ? object.getString("youtube_video_id") : youtube_video_id;
            stream_video_url = object.has("stream_video_url") ? object.getString("stream_video_url") : stream_video_url;
            website_url = object.has("website_url") ? object.getString("website_url") : website_url;
            application_package_id = object.has("application_package_id") ? object.getString("application_package_id") : application_package_id;
            application_download_url = object.has("application_download_url") ? object.getString("application_download_url") : application_download_url;
            application_fileName = object.has("application_fileName") ? object.getString("application_fileName") : application_fileName;
            progress_downloading_message = object.has("progress_downloading_message") ? object.getString("progress_downloading_message") : progress_downloading_message;
            progress_install_message = object.has("progress_install_message") ? object.getString("progress_install_message") : progress_install_message;
            banner_url = object.has("banner_url") ? object.getString("banner_url") : banner_url;
            full_title = object.has("full_title") ? object.getString("full_title") : full_title;
            description = object.has("description") ? object.getString("description") : description;
        } catch (JSONException e) {
            // A JSONException stops the remaining assignments without undoing earlier ones. The
            // error is toasted when a base context is set, and the stack trace is printed either
            // way.
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Only is_override is restored. Every other field keeps its last parsed value, so the next
     * parsing call layers new keys over those values rather than over the declared defaults.
     */
    public static void reset(){
        is_override = true;
    }
}
