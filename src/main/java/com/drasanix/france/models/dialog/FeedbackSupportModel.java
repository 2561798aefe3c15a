/*
 * Holds the feedback dialog settings and email details in static fields. parsing fills them from a
 * JSON object and saves the two addresses in shared preferences, and reset restores the defaults
 * without touching the stored addresses.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class FeedbackSupportModel {

    public static boolean is_feedback=true;
    public static String cc_email_id="";
    public static String email_id="";
    public static String email_message="";
    public static String email_subject="";
    public static String feedback_title="";
    public static String feedback_message="";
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

            if(_jsonObject.has("is_feedback"))
                is_feedback=_jsonObject.getBoolean("is_feedback");



            // All six text keys are required and are read in this order. The first missing key
            // throws JSONException, so the fields before it are updated and the ones after it are
            // not. The shared preference writes are skipped as well.
            cc_email_id=_jsonObject.getString("cc_email_id");
            email_id=_jsonObject.getString("email_id");
            email_message=_jsonObject.getString("email_message");
            email_subject=_jsonObject.getString("email_subject");
            feedback_title=_jsonObject.getString("feedback_title");
            feedback_message=_jsonObject.getString("feedback_message");

            SharedPreferenceManager.putString("feedback_email_id", email_id);
            SharedPreferenceManager.putString("feedback_cc_email_id", cc_email_id);
        } catch (JSONException e) {
            Context base_context=Project_Settings.base_context;
            if(base_context!=null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);


            }
            e.printStackTrace();
        }

    }

    public static void reset(){
        is_feedback=true;
        cc_email_id="";
        email_id="";
        email_message="";
        email_subject="";
        feedback_title="";
        feedback_message="";
        is_override=true;
    }
}
