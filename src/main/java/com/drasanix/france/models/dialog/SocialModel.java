/*
 * Keeps the social dialog's title, message, on/off flag and a set of link strings in shared static
 * fields. parsing updates them from a JSON object and reset empties them. Every key is optional,
 * so an object only changes the values it names. An object that sets is_override to false stops
 * all later parsing calls until reset.
 */
package com.drasanix.france.models.dialog;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class SocialModel {

    public static boolean is_social = true;
    public static String social_title = "";
    public static String social_message = "";
    public static String facebook_page_url = "";
    public static String facebook_url = "";
    public static String telegram_url = "";
    public static String instagram_url = "";
    public static String twitter_url = "";
    public static String youtube_url = "";
    public static String google_plus_url = "";
    public static String linkedin_page_url = "";
    public static String linkedin_url = "";
    public static boolean is_override = true;

    /**
     * Returns immediately on null input or once is_override is false. The flag is tested before it
     * is read, so the object that turns it off is still applied in full.
     */
    public static void parsing(JSONObject object){
        if(object == null){
            return;
        }
        if(!is_override) return;
        try {
            if(object.has("is_override"))is_override = object.getBoolean("is_override");
            if(object.has("is_social"))is_social = object.getBoolean("is_social");
            // Absent keys keep the field's current value. A partial object therefore updates only
            // the links it names, and values from an earlier call survive.
            social_title = object.has("social_title") ? object.getString("social_title") : social_title;
            social_message = object.has("social_message") ? object.getString("social_message") : social_message;
            facebook_page_url = object.has("facebook_page_url") ? object.getString("facebook_page_url") : facebook_page_url;
            facebook_url = object.has("facebook_url") ? object.getString("facebook_url") : facebook_url;
            telegram_url = object.has("telegram_url") ? object.getString("telegram_url") : telegram_url;
            instagram_url = object.has("instagram_url") ? object.getString("instagram_url") : instagram_url;
            twitter_url = object.has("twitter_url") ? object.getString("twitter_url") : twitter_url;
            youtube_url = object.has("youtube_url") ? object.getString("youtube_url") : youtube_url;
            google_plus_url = object.has("google_plus_url") ? object.getString("google_plus_url") : google_plus_url;
            linkedin_page_url = object.has("linkedin_page_url") ? object.getString("linkedin_page_url") : linkedin_page_url;
            linkedin_url = object.has("linkedin_url") ? object.getString("linkedin_url") : linkedin_url;
        } catch (JSONException e) {
            // A value of the wrong type stops the remaining assignments. The error is toasted only
            // when a base context exists, and the stack trace is printed either way.
            if(Project_Settings.base_context != null) ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
    /**
     * Empties every text field, sets is_social back to true and re-enables parsing.
     */
    public static void reset(){
        is_social = true;
        social_title = "";
        social_message = "";
        facebook_page_url = "";
        facebook_url = "";
        telegram_url = "";
        instagram_url = "";
        twitter_url = "";
        youtube_url = "";
        google_plus_url = "";
        linkedin_page_url = "";
        linkedin_url = "";
        is_override = true;
    }
}
