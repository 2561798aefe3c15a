/*
 * Keeps the privacy-policy dialog settings in shared static fields. parsing fills them from a JSON
 * object, and reset restores the defaults and re-enables parsing after an object has set
 * is_override to false.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class PrivacyPolicyModel {

    public static boolean is_privacy_policy = true;
    public static String privacy_policy = "";
    public static boolean is_override = true;
    public static boolean is_system_browser = false;

    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_privacy_policy"))is_privacy_policy = object.getBoolean("is_privacy_policy");
            if(object.has("is_system_browser"))is_system_browser = object.getBoolean("is_system_browser");
            // privacy_policy is required. If it is missing, the flags read above keep their new
            // values while the URL stays as it was.
            privacy_policy = object.getString("privacy_policy");
        } catch (JSONException e) {
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Restores the defaults, including is_override, so parsing takes effect again.
     */
    public static void reset(){
        is_privacy_policy = true;
        privacy_policy = "";
        is_override = true;
        is_system_browser = false;
    }
}
