/*
 * Holds the title and message of the exit dialog in static fields. Their defaults are set here and
 * restored by reset, and parsing replaces them from a JSON object.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class ExitModel {
    public static String exit_title="Exit";
    public static String exit_message="Do you want to exit from App?";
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
            // Both keys are required. A missing exit_title throws before exit_message is read, so
            // both keep their previous values.
            exit_title=_jsonObject.getString("exit_title");
            exit_message=_jsonObject.getString("exit_message");
        } catch (JSONException e) {
            Context base_context=Project_Settings.base_context;
            if(base_context!=null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);


            }
            e.printStackTrace();
        }

    }

    public static void reset(){
        exit_title="Exit";
        exit_message="Do you want to exit from App?";
        is_override=true;
    }
}
