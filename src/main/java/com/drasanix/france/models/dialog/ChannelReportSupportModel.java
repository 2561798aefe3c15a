/*
 * Holds the channel report settings in static fields. parsing fills them from a JSON object and
 * also saves the two email addresses in shared preferences. reset restores the defaults but does
 * not clear the stored addresses.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class ChannelReportSupportModel {

    public static boolean is_channel_report=true;
    public static String cc_email_id="";
    public static String email_id="";
    public static String channel_report_title="";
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

            if(_jsonObject.has("is_channel_report"))
                is_channel_report=_jsonObject.getBoolean("is_channel_report");


            // Missing keys keep the current value, so a partial JSON object changes only the
            // fields it names.
            cc_email_id=_jsonObject.has("cc_email_id") ?_jsonObject.getString("cc_email_id") : cc_email_id;

            email_id=_jsonObject.has("email_id") ? _jsonObject.getString("email_id") : email_id;

            channel_report_title=_jsonObject.has("channel_report_title") ? _jsonObject.getString("channel_report_title") : channel_report_title;

            // The addresses are saved after every successful parse, even when both are unchanged
            // or empty. A JSONException earlier skips this step.
            SharedPreferenceManager.putString("channel_report_email_id", email_id);
            SharedPreferenceManager.putString("channel_report_cc_email_id", cc_email_id);
        } catch (JSONException e) {
            Context base_context=Project_Settings.base_context;
            if(base_context!=null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);


            }
            e.printStackTrace();
        }

    }
    public static void reset(){
        is_channel_report=true;
        cc_email_id="";
        email_id="";
        channel_report_title="";
        is_override=true;
    }
}
