/*
 * Holds fifteen guide entries as static fields, each a Guide_Data with a show flag, a
 * target-transparency flag, a title and a description. The static parsing method takes one JSON
 * object and, for each guide key it finds, hands the nested object to that entry's own parsing,
 * which overwrites only the fields present. Once a parse sets is_override to false, later calls
 * return at once and the entries keep their values. A JSONException is shown through ErrorToaster
 * when Project_Settings.base_context is set, then printed.
 */
package com.drasanix.france.models;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Guide_Model {

    /**
     * Starts true; once a parsed payload sets it false, every later parsing call returns before
     * reading anything, and nothing in this class sets it back.
     */
    public static boolean is_override = true;

    /**
     * Created eagerly so parsing updates them in place and readers never see null; a guide absent
     * from the JSON keeps its defaults or earlier parsed values.
     */
    public static Guide_Data
            guide_player_selection_menu = new Guide_Data(),
            guide_search_action = new Guide_Data(),
            guide_navigation_drawer = new Guide_Data(),
            guide_add_playlist = new Guide_Data(),
            guide_add_playlist_file = new Guide_Data(),
            guide_add_playlist_url = new Guide_Data(),
            guide_add_playlist_qr_code = new Guide_Data(),
            guide_add_playlist_web_search = new Guide_Data(),
            guide_playlist_delete = new Guide_Data(),
            guide_playlist_share = new Guide_Data(),
            guide_playlist_qr_code_viewer = new Guide_Data(),
            guide_current_iptv_adapter = new Guide_Data(),
            guide_current_iptv_adapter_icon = new Guide_Data(),
            guide_video_player_report_channel = new Guide_Data(),
            guide_video_player_chromecast = new Guide_Data();

    public static class Guide_Data {
        public boolean is_guide = true;
        public boolean transparentTarget = true;
        public String guide_title = "", guide_description = "";

        /**
         * Merges JSON into this entry: each key present replaces its field and absent keys keep
         * the current value. A value that cannot be read as the expected type throws, so fields
         * read before it keep their new values and later ones keep the old.
         */
        public void parsing(JSONObject jsonObject) {
            try {
                if (jsonObject.has("is_guide")) {
                    is_guide = jsonObject.getBoolean("is_guide");
                }
                if (jsonObject.has("transparentTarget")) {
                    transparentTarget = jsonObject.getBoolean("transparentTarget");
                }
                // For example, {"guide_title":"Search"} changes only the title and leaves the
                // description as it was.
                guide_title = jsonObject.has("guide_title") ? jsonObject.getString("guide_title") : guide_title;
                guide_description = jsonObject.has("guide_description") ? jsonObject.getString("guide_description") : guide_description;
            } catch (JSONException e) {
                // The error is shown only when a base context exists; the stack trace is printed
                // either way.
                Context base_context = Project_Settings.base_context;
                if (base_context != null)
                    ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
                e.printStackTrace();
            }
        }
    }

    /**
     * is_override is read first, so a payload carrying is_override false still applies its guide
     * entries in this call and only blocks later calls.
     */
    public static void parsing(JSONObject jsonObject) {
        if (!is_override)
            return;

        try {
            if (jsonObject.has("is_override")) {
                is_override = jsonObject.getBoolean("is_override");
            }
            // Every guide key follows this pattern: its value must be a JSON object or
            // getJSONObject throws and the remaining guides are skipped. Errors inside an entry
            // are caught by that entry's parsing and do not stop the others.
            if (jsonObject.has("guide_player_selection_menu")) {
                JSONObject data = jsonObject.getJSONObject("guide_player_selection_menu");
                guide_player_selection_menu.parsing(data);
            }
            if (jsonObject.has("guide_search_action")) {
                JSONObject data = jsonObject.getJSONObject("guide_search_action");
                guide_search_action.parsing(data);
            }
            if (jsonObject.has("guide_navigation_drawer")) {
                JSONObject data = jsonObject.getJSONObject("guide_navigation_drawer");
                guide_navigation_drawer.parsing(data);
            }
            if (jsonObject.has("guide_add_playlist")) {
                JSONObject data = jsonObject.getJSONObject("guide_add_playlist");
                guide_add_playlist.parsing(data);
            }
            if (jsonObject.has("guide_add_playlist_file")) {
                JSONObject data = jsonObject.getJSONObject("guide_add_playlist_file");
                guide_add_playlist_file.parsing(data);
            }
            if (jsonObject.has("guide_add_playlist_url")) {
                JSONObject data = jsonObject.getJSONObject("guide_add_playlist_url");
                guide_add_playlist_url.parsing(data);
            }
            if (jsonObject.has("guide_add_playlist_qr_code")) {
                JSONObject data = jsonObject.getJSONObject("guide_add_playlist_qr_code");
                guide_add_playlist_qr_code.parsing(data);
            }
            if (jsonObject.has("guide_add_playlist_web_search")) {
                JSONObject data = jsonObject.getJSONObject("guide_add_playlist_web_search");
                guide_add_playlist_web_search.parsing(data);
            }
            if (jsonObject.has("guide_playlist_delete")) {
                JSONObject data = jsonObject.getJSONObject("guide_playlist_delete");
                guide_playlist_delete.parsing(data);
            }
            if (jsonObject.has("guide_playlist_share")) {
                JSONObject data = jsonObject.getJSONObject("guide_playlist_share");
                guide_playlist_share.parsing(data);
            }
            if (jsonObject.has("guide_playlist_qr_code_viewer")) {
                JSONObject data = jsonObject.getJSONObject("guide_playlist_qr_code_viewer");
                guide_playlist_qr_code_viewer.parsing(data);
            }
            if (jsonObject.has("guide_current_iptv_adapter")) {
                JSONObject data = jsonObject.getJSONObject("guide_current_iptv_adapter");
                guide_current_iptv_adapter.parsing(data);
            }
            if (jsonObject.has("guide_current_iptv_adapter_icon")) {
                JSONObject data = jsonObject.getJSONObject("guide_current_iptv_adapter_icon");
                guide_current_iptv_adapter_icon.parsing(data);
            }
            if (jsonObject.has("guide_video_player_report_channel")) {
                JSONObject data = jsonObject.getJSONObject("guide_video_player_report_channel");
                guide_video_player_report_channel.parsing(data);
            }
            if (jsonObject.has("guide_video_player_chromecast")) {
                JSONObject data = jsonObject.getJSONObject("guide_video_player_chromecast");
                guide_video_player_chromecast.parsing(data);
            }
        } catch (JSONException e) {
            // Reached when is_override is not a boolean or a guide key holds a non-object; entries
            // handled before that point keep their updates.
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
}
