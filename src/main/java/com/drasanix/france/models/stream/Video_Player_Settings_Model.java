/*
 * Holds the trial-version overlay settings for the video player in static fields and lets a JSON
 * object overwrite them. parsing() copies each key that is present and keeps the current value for
 * absent ones, while reset() restores the defaults, including is_override.
 */
package com.drasanix.france.models.stream;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Video_Player_Settings_Model {
    /**
     * parsing() can set this false from the JSON itself. The remaining fields in that same call
     * are still applied, but every later call then returns at once until reset() runs.
     */
    public static boolean is_override = true;

    public static boolean is_trial_version = true;
    public static String trial_version_bg_color = "";
    public static String trial_version_text_color = "";
    public static String trial_version_top_text = "";
    public static String trial_version_bottom_text = "";
    /**
     * Filled through getInt, so a fractional JSON value loses its fraction before being widened to
     * float.
     */
    public static float trial_version_height = 0;

    public static void reset() {
        is_override = true;
        is_trial_version = true;
        trial_version_bg_color = "";
        trial_version_text_color = "";
        trial_version_top_text = "";
        trial_version_bottom_text = "";
        trial_version_height = 0;
    }

    public static void parsing(JSONObject json) {
        if (json == null) {
            return;
        }
        if (!is_override) { //not override video player setting
            return;
        }
        try {
            is_override = json.has("is_override") ? json.getBoolean("is_override") : is_override;
            is_trial_version = json.has("is_trial_version") ? json.getBoolean("is_trial_version") : is_trial_version;
            trial_version_bg_color = json.has("trial_version_bg_color") ? json.getString("trial_version_bg_color") : trial_version_bg_color;
            trial_version_text_color = json.has("trial_version_text_color") ? json.getString("trial_version_text_color") : trial_version_text_color;
            trial_version_top_text = json.has("trial_version_top_text") ? json.getString("trial_version_top_text") : trial_version_top_text;
            trial_version_bottom_text = json.has("trial_version_bottom_text") ? json.getString("trial_version_bottom_text") : trial_version_bottom_text;
            trial_version_height = json.has("trial_version_height") ? json.getInt("trial_version_height") : trial_version_height;

        } catch (JSONException e) {
            // On a type mismatch, fields assigned before the failing key keep their new values.
            // The toast needs Project_Settings.base_context to be set.
            if (Project_Settings.base_context != null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            }
            e.printStackTrace();
        }
    }



}
