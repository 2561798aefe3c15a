/*
 * Stores the share-app dialog texts in shared static fields. parsing fills them from a JSON
 * object, and reset clears them and re-enables parsing after an object has set is_override to
 * false.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class ShareAppModel {

    public static boolean is_share_app = true;
    public static String share_message_app = "";
    public static String share_message_iptv = "";
    public static String share_message_link = "";
    public static boolean is_override = true;

    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_share_app"))is_share_app = object.getBoolean("is_share_app");
            // All three share messages are required and read in order. The first missing key
            // throws JSONException, which leaves that field and the ones after it at their
            // previous values.
            share_message_app = object.getString("share_message_app");
            share_message_iptv = object.getString("share_message_iptv");
            share_message_link = object.getString("share_message_link");
        } catch (JSONException e) {
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Restores the defaults, including is_override, so later parsing calls are applied again.
     */
    public static void reset(){
        is_share_app = true;
        share_message_app = "";
        share_message_iptv = "";
        share_message_link = "";
        is_override = true;
    }
}
