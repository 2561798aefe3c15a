/*
 * Holds the redirect-app prompt settings in shared static fields, filled by parsing from a JSON
 * object and cleared by reset. isDetailsOK tells callers whether enough text and a target URL are
 * present. parsing keeps current values for absent keys and supplies a market link when
 * website_url ends up empty. Once an object sets is_override to false, later parsing calls return
 * at once until reset.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class RedirectAppModel {

    public static boolean is_override = true;
    /**
     * These flags are boxed Boolean objects; getBoolean results are autoboxed on assignment, and
     * reset puts them back to false.
     */
    public static Boolean is_popup_dialog = false;
    public static Boolean is_update_require = false;
    public static String package_id = "";
    public static String download_url = "";
    public static String website_url = "";
    public static Boolean is_system_browser = false;
    public static int updated_version_code = 0;
    public static String title = "";
    public static String filename = "";
    public static String default_message = "";
    public static String log_message = "";
    public static String downloading_message = "";
    public static String installing_message = "";

    /**
     * Returns true only when package_id, title, filename, log_message, downloading_message and
     * installing_message are all non-null and non-empty, and at least one of download_url or
     * website_url is. default_message and updated_version_code are not checked, and a
     * whitespace-only value passes because only the empty string fails.
     */
    public static boolean isDetailsOK(){
        if(package_id == null || package_id.equalsIgnoreCase("")) return false;
        // After parsing has run past the website_url fallback, website_url is never empty, so this
        // condition then always passes.
        if((download_url == null || download_url.equalsIgnoreCase("")) && (website_url == null || website_url.equalsIgnoreCase("")))return false;
        if(title == null || title.equalsIgnoreCase("")) return false;
        if(filename == null || filename.equalsIgnoreCase("")) return false;
        if(log_message == null || log_message.equalsIgnoreCase("")) return false;
        if(downloading_message == null || downloading_message.equalsIgnoreCase("")) return false;
        if(installing_message == null || installing_message.equalsIgnoreCase("")) return false;
        return true;
    }

    /**
     * Returns at once on null input or when an earlier object switched is_override off. An object
     * that sets it off still applies its own keys in this call.
     */
    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_popup_dialog"))is_popup_dialog = object.getBoolean("is_popup_dialog");
            if(object.has("is_update_require"))is_update_require = object.getBoolean("is_update_require");
            if(object.has("is_system_browser"))is_system_browser = object.getBoolean("is_system_browser");
            package_id = object.has("package_id") ? object.getString("package_id") : package_id;
            download_url = object.has("download_url") ? object.getString("download_url") : download_url;
            website_url = object.has("website_url") ? object.getString("website_url") : website_url;
            website_url = website_url.equalsIgnoreCase("") ? "market://details?id=" + package_id : website_url;
            // getInt throws JSONException on a value it cannot read as an int, which leaves title
            // and the fields after it unchanged.
            updated_version_code = object.has("updated_version_code") ? object.getInt("updated_version_code") : updated_version_code;
            title = object.has("title") ? object.getString("title") : title;
            filename = object.has("filename") ? object.getString("filename") : filename;
            default_message = object.has("default_message") ? object.getString("default_message") : default_message;
            log_message = object.has("log_message") ? object.getString("log_message") : log_message;
            // The two progress fields are read from the keys progress_downloading_message and
            // progress_install_message, not from keys matching the field names.
            downloading_message = object.has("progress_downloading_message") ? object.getString("progress_downloading_message") : downloading_message;
            installing_message = object.has("progress_install_message") ? object.getString("progress_install_message") : installing_message;
        } catch (JSONException e) {
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Clears every field back to its declared default, including is_override, so parsing is
     * applied again.
     */
    public static void reset(){
        is_override = true;
        is_popup_dialog = false;
        is_update_require = false;
        package_id = "";
        download_url = "";
        website_url = "";
        is_system_browser = false;
        updated_version_code = 0;
        title = "";
        filename = "";
        default_message = "";
        log_message = "";
        downloading_message = "";
        installing_message = "";
    }
}
