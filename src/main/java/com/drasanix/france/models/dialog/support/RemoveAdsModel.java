/*
 * Keeps the remove-ads dialog texts and product identifier in static fields. parsing fills them
 * from JSON and reset empties them. parsing reads every text key with getString and no presence
 * check, so a missing key throws and stops the update at that point. The is_override flag stops
 * all later parsing calls once a JSON sets it to false.
 */
package com.drasanix.france.models.dialog.support;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class RemoveAdsModel {

    // Remove Ads Model
    public static String remove_ads_title = "";
    public static String inapp_remove_ads_sku = "";
    public static String inapp_remove_ads_message = "";
    public static String remove_ads_banner_url = "";
    public static String success_remove_ads_message = "";
    public static boolean is_override = true;

    public static void parsing(JSONObject parser) {
        if (parser == null)
            return;

        // Skips the whole JSON when an earlier call has turned is_override off.
        if (!RemoveAdsModel.is_override)
            return;

        try {
            if (parser.has("is_override"))
                RemoveAdsModel.is_override = parser.getBoolean("is_override");
            // For example, if inapp_remove_ads_message is missing, the title and SKU are updated
            // while the banner URL and success message keep their old values.
            RemoveAdsModel.remove_ads_title = parser.getString("remove_ads_title");
            RemoveAdsModel.inapp_remove_ads_sku = parser.getString("inapp_remove_ads_sku");
            RemoveAdsModel.inapp_remove_ads_message = parser.getString("inapp_remove_ads_message");
            RemoveAdsModel.remove_ads_banner_url = parser.getString("remove_ads_banner_url");
            RemoveAdsModel.success_remove_ads_message = parser.getString("success_remove_ads_message");
        } catch (JSONException e) {
            // The toast is shown only when a base Context is set; the stack trace is always
            // printed.
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Empties the five texts and sets is_override to true so the next parsing call is applied.
     */
    public static void reset() {
        RemoveAdsModel.remove_ads_title = "";
        RemoveAdsModel.inapp_remove_ads_message = "";
        RemoveAdsModel.inapp_remove_ads_sku = "";
        RemoveAdsModel.remove_ads_banner_url = "";
        RemoveAdsModel.success_remove_ads_message = "";
        RemoveAdsModel.is_override = true;
    }
}
