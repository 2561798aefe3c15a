/*
 * Holds the disclaimer dialog settings in static fields. parsing fills them from a JSON object,
 * and reset restores the defaults. Every key is optional: missing ones keep their current value,
 * and a value of the wrong type is shown as a toast and printed.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class DisclaimerAppModel {
    public static boolean is_disclaimer_app=true;
    public static boolean is_force_approved=false;
    public static String disclaimer_title="";
    public static String disclaimer_message="";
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

            if(_jsonObject.has("is_disclaimer_app"))
                is_disclaimer_app=_jsonObject.getBoolean("is_disclaimer_app");

            // is_force_approved starts as false and changes only when the key is present.
            if(_jsonObject.has("is_force_approved"))
                is_force_approved=_jsonObject.getBoolean("is_force_approved");



            disclaimer_title=_jsonObject.has("disclaimer_title") ? _jsonObject.getString("disclaimer_title") : disclaimer_title;
            disclaimer_message=_jsonObject.has("disclaimer_message") ? _jsonObject.getString("disclaimer_message") : disclaimer_message;
        } catch (JSONException e) {
            Context base_context=Project_Settings.base_context;
            if(base_context!=null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);


            }
            e.printStackTrace();
        }

    }
    public static void reset(){
        is_disclaimer_app=true;
        is_force_approved=false;
        disclaimer_title="";
        disclaimer_message="";
        is_override=true;
    }
}
