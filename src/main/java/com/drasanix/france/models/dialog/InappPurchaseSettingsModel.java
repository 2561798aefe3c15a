/*
 * Holds the in-app purchase settings in static fields. parsing fills them from a JSON object and
 * derives a store link when no website URL is given, and reset clears them. reset does not touch
 * class_name or billingProcessor, which keep their values across a reset.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.drasanix.france.AppController;
import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class InappPurchaseSettingsModel {
    public static BillingProcessor billingProcessor=null;
    public static boolean is_override=true;
    public static boolean is_system_browser=true;
     public static String class_name;
    public static String purchase_package_id="";
    public static String website_url="";
    public static String download_url="";
    public static String filename="";
    public static String purchase_message="";
    public static String purchase_title="";
    public static String downloading_message="";
    public static String installing_message="";
    public static String inapp_base64EncodedPublicKey ="";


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

            if(_jsonObject.has("is_system_browser"))
                is_system_browser=_jsonObject.getBoolean("is_system_browser");

            // Every key is optional, so missing ones keep the current value, or null for
            // class_name when it has never been set.
            class_name=_jsonObject.has("class_name") ?_jsonObject.getString("class_name") : class_name;

            purchase_package_id =_jsonObject.has("purchase_package_id") ?_jsonObject.getString("purchase_package_id") : purchase_package_id;
            purchase_title =_jsonObject.has("purchase_title") ?_jsonObject.getString("purchase_title") : purchase_title;
            purchase_message=_jsonObject.has("purchase_message") ?_jsonObject.getString("purchase_message") : purchase_message;
            download_url=_jsonObject.has("download_url") ?_jsonObject.getString("download_url") : download_url;
            website_url=_jsonObject.has("website_url") ?_jsonObject.getString("website_url") : website_url;
            website_url=  website_url.equalsIgnoreCase("") ? "market://details?id="+purchase_package_id :  website_url;
            filename=_jsonObject.has("filename") ?_jsonObject.getString("filename") : filename;
            downloading_message=_jsonObject.has("downloading_message") ?_jsonObject.getString("downloading_message") : downloading_message;
            installing_message=_jsonObject.has("installing_message") ?_jsonObject.getString("installing_message") : installing_message;

            inapp_base64EncodedPublicKey=_jsonObject.has("inapp_base64EncodedPublicKey") ?_jsonObject.getString("inapp_base64EncodedPublicKey") : inapp_base64EncodedPublicKey;

            // In debug mode the parsed package id is always replaced, whatever the JSON says.
            if(Project_Settings.isDebugMode)
                purchase_package_id="com.purchase.core";

        } catch (JSONException e) {
            // The error toast uses AppController.mInstance and its application context rather than
            // Project_Settings.base_context, and it is skipped when that instance is null.
            Context context=AppController.mInstance;
            if(context!=null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), context.getApplicationContext(), Toast.LENGTH_LONG);
            }

            e.printStackTrace();
        }

    }
    public static void reset(){
        is_override=true;
        is_system_browser=true;
        purchase_package_id="";
        download_url="";
        website_url="";
        filename="";
        purchase_message="";
        downloading_message="";
        installing_message="";
        inapp_base64EncodedPublicKey="";
        purchase_title="";
    }
}
