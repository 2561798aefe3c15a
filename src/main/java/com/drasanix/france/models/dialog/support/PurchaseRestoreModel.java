/*
 * Keeps the purchase restore dialog texts in static fields. parsing fills them from JSON once per
 * is_override window, and reset clears them. All four text keys are read with getString and no
 * presence check, so the first missing key stops the update halfway through.
 */
package com.drasanix.france.models.dialog.support;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class PurchaseRestoreModel {

    // Purchase Restore Model
    public static boolean is_Restored = false;
    public static String purchase_restore_title = "";
    public static String purchase_restore_banner_url = "";
    public static String purchase_restore_message = "";
    public static String purchase_restore_success = "";
    public static boolean is_override = true;

    public static void parsing(JSONObject parser) {
        if (parser == null)
            return;

        // Once a previous JSON has set is_override to false, this returns before any key is read.
        if (!PurchaseRestoreModel.is_override)
            return;

        try {
            if (parser.has("is_override"))
                PurchaseRestoreModel.is_override = parser.getBoolean("is_override");
            // A missing key throws here, and the texts after it keep their previous values.
            PurchaseRestoreModel.purchase_restore_title = parser.getString("purchase_restore_title");
            PurchaseRestoreModel.purchase_restore_banner_url = parser.getString("purchase_restore_banner_url");
            PurchaseRestoreModel.purchase_restore_message = parser.getString("purchase_restore_message");
            PurchaseRestoreModel.purchase_restore_success = parser.getString("purchase_restore_success");
        } catch (JSONException e) {
            // The toast is shown only when a base Context is set; the stack trace is printed
            // either way.
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Empties the four texts and sets is_override to true, so a following parsing call is applied.
     */
    public static void reset() {
        PurchaseRestoreModel.purchase_restore_title = "";
        PurchaseRestoreModel.purchase_restore_banner_url = "";
        PurchaseRestoreModel.purchase_restore_message = "";
        PurchaseRestoreModel.purchase_restore_success = "";
        PurchaseRestoreModel.is_override = true;
    }
}
