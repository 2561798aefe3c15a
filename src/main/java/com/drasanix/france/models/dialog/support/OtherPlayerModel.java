/*
 * Stores the other-player purchase dialog texts and the current player choice in static fields.
 * parsing fills the texts from JSON and reset clears them. Unlike the has-guarded models, parsing
 * reads each text key with getString alone. The first missing key throws, so fields before it are
 * updated and fields after it keep their previous values.
 */
package com.drasanix.france.models.dialog.support;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class OtherPlayerModel {

    // Other Player Model
    public static String other_player_title = "";
    public static String inapp_other_player_sku = "";
    public static String inapp_other_player_message = "";
    public static String other_player_banner_url = "";
    /**
     * Starts equal to SMART_PLAYER; neither parsing nor reset writes it.
     */
    public static int CURRENT_PLAYER = 1;
    public static boolean is_override = true;

    public static String success_other_player_message = "";

    // Player Stream Link Type Constants
    public final static int SMART_PLAYER = 1;
    public final static int ANDROID_PLAYER = 2;
    public final static int WEB_PLAYER = 3;
    public final static int OTHER_PLAYER = 4;


    public static void parsing(JSONObject parser) {
        if (parser == null)
            return;

        if (!OtherPlayerModel.is_override)
            return;

        try {
            if (parser.has("is_override"))
                OtherPlayerModel.is_override = parser.getBoolean("is_override");
            // For example, a JSON with other_player_title but no inapp_other_player_sku sets the
            // title, then throws, so the other three texts keep their prior values.
            OtherPlayerModel.other_player_title = parser.getString("other_player_title");
            OtherPlayerModel.inapp_other_player_sku = parser.getString("inapp_other_player_sku");
            OtherPlayerModel.inapp_other_player_message = parser.getString("inapp_other_player_message");
            OtherPlayerModel.other_player_banner_url = parser.getString("other_player_banner_url");
            OtherPlayerModel.success_other_player_message = parser.getString("success_other_player_message");
        } catch (JSONException e) {
            // The error is shown as a toast only when a base Context exists; the stack trace is
            // always printed.
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Clears the five texts and sets is_override to true so parsing runs again; CURRENT_PLAYER is
     * not touched.
     */
    public static void reset() {
        OtherPlayerModel.other_player_title = "";
        OtherPlayerModel.inapp_other_player_sku = "";
        OtherPlayerModel.inapp_other_player_message = "";
        OtherPlayerModel.other_player_banner_url = "";
        OtherPlayerModel.success_other_player_message = "";
        OtherPlayerModel.is_override = true;
    }
}
