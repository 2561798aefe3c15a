/*
 * Shared playlist settings read from JSON: an override gate, a system-browser flag, a user
 * message, a web-search string and a default playlist URL. parsing merges only the keys present
 * and stops accepting updates once is_override turns false; reset empties the strings and reopens
 * the gate.
 */
package com.drasanix.france.models;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class PlaylistDetailModel {
    public static boolean is_override = true, is_system_browser = true;
    public static String default_playlist_url = "", playlist_message = "Please contact your IPTV provider to get JSON, M3U, M3U8, PLS, RUTU or XSPF playlist with TV Channels", playlist_web_search = "";

    public static void parsing(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        if (!is_override)
            return;

        try {
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            if (jsonObject.has("is_system_browser")) {
                is_system_browser = jsonObject.getBoolean("is_system_browser");
            }
            playlist_message = jsonObject.has("playlist_message") ? jsonObject.getString("playlist_message") : playlist_message;
            playlist_web_search = jsonObject.has("playlist_web_search") ? jsonObject.getString("playlist_web_search") : playlist_web_search;
            default_playlist_url = jsonObject.has("default_playlist_url") ? jsonObject.getString("default_playlist_url") : default_playlist_url;

            // Restores the built-in text when the JSON supplies an empty message, so a parse
            // reaching this line never leaves the message blank.
            if (playlist_message == null || playlist_message.equalsIgnoreCase(""))
                playlist_message = "Please contact your IPTV provider to get JSON, M3U, M3U8, PLS, RUTU or XSPF playlist with TV Channels";
        } catch (JSONException e) {
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Leaves playlist_message empty instead of restoring the built-in text; the next parse refills
     * it even when the JSON lacks the key.
     */
    public static void reset() {
        playlist_message = "";
        playlist_web_search = "";
        default_playlist_url = "";
        is_override = true;
        is_system_browser = true;
    }
}
