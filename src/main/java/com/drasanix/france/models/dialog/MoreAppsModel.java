/*
 * Stores the more-apps dialog settings in shared static fields, filled by parsing from a JSON
 * object and restored by reset. Once a parsed object sets is_override to false, later parsing
 * calls are ignored until reset runs.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class MoreAppsModel {

    public static boolean is_more_app = true;
    public static String developer_id = "";
    public static String more_app_url = "";
    public static boolean is_override = true;

    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_more_app"))is_more_app = object.getBoolean("is_more_app");
            // Unlike the two flags, developer_id and more_app_url are required. A missing
            // developer_id throws before more_app_url is read, while flags already read in this
            // call stay changed.
            developer_id = object.getString("developer_id");
            more_app_url = object.getString("more_app_url");
        } catch (JSONException e) {
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Restores the defaults, including is_override, so parsing takes effect again.
     */
    public static void reset(){
        is_more_app = true;
        developer_id = "";
        more_app_url = "";
        is_override = true;
    }
}
