/*
 * Holds the error report settings in static fields. parsing fills them from a JSON object and
 * copies the email addresses into shared preferences, and reset restores the defaults.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class ErrorReportSupportModel {

    public static boolean is_error_report=true;
    public static String cc_email_id="";
    public static String email_id="";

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

            if(_jsonObject.has("is_error_report"))
                is_error_report=_jsonObject.getBoolean("is_error_report");



            // Both address keys are required. If either is missing, JSONException skips the rest,
            // including the shared preference writes, and a missing cc_email_id leaves email_id
            // unchanged too.
            cc_email_id=_jsonObject.getString("cc_email_id");
            email_id=_jsonObject.getString("email_id");

            SharedPreferenceManager.putString("error_report_email_id", email_id);
            SharedPreferenceManager.putString("error_report_cc_email_id", cc_email_id);
        } catch (JSONException e) {
            Context base_context=Project_Settings.base_context;
            if(base_context!=null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);


            }
            e.printStackTrace();
        }

    }
    public static void reset(){
        is_error_report=true;
        cc_email_id="";
        email_id="";
        is_override=true;
    }
}
