/*
 * Holds static feature-support flags for players, casting, barcode, playlists, ad removal and
 * purchase restore, plus three purchased flags. parsing is gated by is_override. It clears the
 * purchased flags, copies each boolean key present, forces playlist support on and original thumb
 * icons off in debug mode, and persists the playlist flag. It marks a feature as purchased when
 * its in-app support key is false. reset restores the gate and a subset of defaults.
 */
package com.drasanix.france.models;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.manager.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Supports_Availability_Model {
    /**
     * Initial defaults; parsing changes only flags whose keys it finds, so absent keys keep these
     * values or earlier parsed ones.
     */
    public static boolean
            is_smart_player_support = true, is_android_player_support = true, is_webview_player_support = false, is_other_player_support = false, is_barcode_support = false, is_playlist_support = false,
            is_other_player_session_free_support = false, is_inapp_other_player_support = true, is_cast_session_free_support = false, is_cast_support = true, is_inapp_cast_support = true,
            is_remove_ads_support = true, is_remove_ads_session_free_support = false, is_original_thumb_icon = true, is_purchase_restore_support = true,
            is_purchased_other_player = true, is_purchased_cast = true, is_purchased_remove_ads = true, is_override = true;

    public static void parsing(JSONObject jsonObject) {
        if (!is_override)
            return;

        try {
            // Cleared on each parse that passes the gate, so these become true again only through
            // the in-app checks below or reset; no check here sets is_purchased_remove_ads, so it
            // stays false after a parse.
            is_purchased_other_player = false;
            is_purchased_cast = false;
            is_purchased_remove_ads = false;

            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }

            if (jsonObject.has("is_smart_player_support")) {
                is_smart_player_support = jsonObject.getBoolean("is_smart_player_support");
            }

            if (jsonObject.has("is_android_player_support")) {
                is_android_player_support = jsonObject.getBoolean("is_android_player_support");
            }

            if (jsonObject.has("is_webview_player_support")) {
                is_webview_player_support = jsonObject.getBoolean("is_webview_player_support");
            }

            if (jsonObject.has("is_other_player_support")) {
                is_other_player_support = jsonObject.getBoolean("is_other_player_support");
            }

            if (jsonObject.has("is_other_player_session_free_support")) {
                is_other_player_session_free_support = jsonObject.getBoolean("is_other_player_session_free_support");
            }

            if (jsonObject.has("is_barcode_support")) {
                is_barcode_support = jsonObject.getBoolean("is_barcode_support");
            }

            if (jsonObject.has("is_playlist_support")) {
                is_playlist_support = jsonObject.getBoolean("is_playlist_support");
            }

            if (jsonObject.has("is_original_thumb_icon")) {
                is_original_thumb_icon = jsonObject.getBoolean("is_original_thumb_icon");
            }

            // Overrides whatever the JSON said for these two flags, and runs before the store
            // below, so the saved playlist flag is true in debug mode.
            if (Project_Settings.isDebugMode) {
                is_playlist_support = true;
                is_original_thumb_icon = false;
            }

            // Stored even when the JSON lacks the key, saving the current in-memory value; an
            // exception in an earlier getBoolean skips this store.
            SharedPreferenceManager.putBoolean("is_playlist_support", is_playlist_support);

            if (jsonObject.has("is_inapp_other_player_support")) {
                // The assignment sits inside the condition: the flag takes the JSON value, and
                // false marks the feature as purchased. For example,
                // {"is_inapp_other_player_support":false} gives is_inapp_other_player_support
                // false and is_purchased_other_player true; true leaves it false as cleared above.
                if (!(is_inapp_other_player_support = jsonObject.getBoolean("is_inapp_other_player_support")))
                    is_purchased_other_player = true;
            }
            if (jsonObject.has("is_cast_support")) {
                is_cast_support = jsonObject.getBoolean("is_cast_support");
            }

            if (jsonObject.has("is_cast_session_free_support")) {
                is_cast_session_free_support = jsonObject.getBoolean("is_cast_session_free_support");
            }

            if (jsonObject.has("is_inapp_cast_support")) {
                // Same pattern for casting: a false value here sets is_purchased_cast true.
                if (!(is_inapp_cast_support = jsonObject.getBoolean("is_inapp_cast_support")))
                    is_purchased_cast = true;
            }
            if (jsonObject.has("is_remove_ads_support")) {
                is_remove_ads_support = jsonObject.getBoolean("is_remove_ads_support");
            }

            if (jsonObject.has("is_remove_ads_session_free_support")) {
                is_remove_ads_session_free_support = jsonObject.getBoolean("is_remove_ads_session_free_support");
            }

            if (jsonObject.has("is_purchase_restore_support")) {
                is_purchase_restore_support = jsonObject.getBoolean("is_purchase_restore_support");
            }
        } catch (JSONException e) {
            // A malformed value stops the rest of the parse, so purchased flags stay false even
            // where later keys would have set them.
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Restores only part of the defaults. The smart player, android player, barcode, playlist,
     * three session-free and thumb-icon flags keep their current values, while all three purchased
     * flags and the gate return to true.
     */
    public static void reset() {
        is_webview_player_support = false;
        is_other_player_support = false;
        is_inapp_other_player_support = true;
        is_cast_support = true;
        is_inapp_cast_support = true;
        is_remove_ads_support = true;
        is_purchase_restore_support = true;
        is_purchased_other_player = true;
        is_purchased_cast = true;
        is_purchased_remove_ads = true;
        is_override = true;
    }
}
