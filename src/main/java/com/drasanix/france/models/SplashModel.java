/*
 * Reads version and registration details from JSON into static strings and persists both through
 * SharedPreferenceManager. The is_override gate works as in the other models: once it is false,
 * parsing returns early until reset sets it true again.
 */
package com.drasanix.france.models;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.manager.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class SplashModel {
    public static boolean is_override = true;
    public static String registration_detail = "", version_detail = "";

    public static void parsing(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        if (!is_override)
            return;

        try {
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }

            // Both keys are required. getString throws when one is missing, which skips the later
            // assignment and both stores, so nothing is persisted unless both are present.
            version_detail = jsonObject.getString("version_detail");
            registration_detail = jsonObject.getString("registration_detail");
            SharedPreferenceManager.putString("registration_detail", registration_detail);
            SharedPreferenceManager.putString("version_detail", version_detail);
        } catch (JSONException e) {
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Clears both strings in memory only; the values already stored through
     * SharedPreferenceManager are left as they were.
     */
    public static void reset() {
        registration_detail = "";
        version_detail = "";
        is_override = true;
    }
}
