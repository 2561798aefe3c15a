/*
 * Holds the settings of the About dialog in static fields. parsing fills them from a JSON object,
 * and reset restores the defaults.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class AboutAppModel {
    public static boolean is_about_app=true;
    public static String about_title="";
    public static String about_message="";
    public static boolean is_override=true;

    public static void parsing(JSONObject _jsonObject){
        if(_jsonObject==null)
            return;

        // Once a parse has set is_override to false, later parsing calls are ignored until reset
        // sets it back to true.
        if(!is_override)
            return;

        try {
            if(_jsonObject.has("is_override"))
                is_override=_jsonObject.getBoolean("is_override");

            if(_jsonObject.has("is_about_app"))
                is_about_app=_jsonObject.getBoolean("is_about_app");



            // The title and message are required. A missing key throws JSONException, which is
            // shown as a toast and printed, and the fields after it keep their old values.
            about_title=_jsonObject.getString("about_title");
            about_message=_jsonObject.getString("about_message");
        } catch (JSONException e) {
            Context base_context=Project_Settings.base_context;
            if(base_context!=null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);


            }
            e.printStackTrace();
        }

    }

    public static void reset(){
        is_about_app=true;
        about_title="";
        about_message="";
        is_override=true;
    }
}
