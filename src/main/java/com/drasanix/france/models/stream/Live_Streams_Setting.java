/*
 * Holds process-wide stream connection settings in static fields, lets a remote JSON object
 * overwrite some of them, and checks whether the two token-based source groups are fully
 * configured. parsing() copies only the keys present in the object, and it also writes the shared
 * YoutubeApi key and root URL. It is skipped entirely while is_override is false. reset() blanks
 * the credential and URL strings back to empty. The two is_..._Detail_Ok() checks read those same
 * fields, so they return false until the required values have been filled.
 */
package com.drasanix.france.models.stream;

import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.youtube.YoutubeApi;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Live_Streams_Setting {

    //Global Setting
    public static boolean is_premium;

    //Nex Gtv Login
    public static String loginUrl = "";
    public static String Password = "";
    public static String loginUrlNew = "";
    public static String PasswordNew = "";
    public static String eboundUrl = "";
    public static String HelloLogin = "";
    public static String HelloUrl = "";
    public static String HelloUrl1 = "";
    public static String PasswordHello = "";
    public static String LiveTvUrl = "";
    public static String LiveTvLogin = "";
    public static String PasswordLiveTv = "";
    public static String nexgtvUrl = "";
    public static String nexgtvToken = "";
    public static String nexgtvPass = "";

    //Error Message
    public static String channel_error_message = "";

    public static String swift_token_url = "";
    public static String swift_token_password = "";

    public static String dhamaka_encode_url = "";
    public static String dhamaka_encode_password = "";
    public static String dhamaka_token_url = "";
    public static String dhamaka_token_password = "";

    //Diltv Api Key
    public static String diltv_Data = "";
    public static String diltv_TokenData = "";
    public static String swift_Data = "";
    public static String swift_TokenData = "";
    public static String stream_Url = "";

    //Diltv Url Key
    public static String swift_url = "";
    public static String diltv_pak_url = "";
    public static String diltv_dhamaka_url = "";

    //Planet TV Urls
    public static String planet_url = "http://app.liveplanettv.com/";
    public static String planet_category_url = "";
    public static String planet_category_item_url = "";

    public static Integer planet_category_id = 0;
    public static Integer planet_channel_id = 0;

    //Override
    public static boolean is_override = true;

    /**
     * True only when swift_token_url, swift_token_password and swift_url are all non-null and
     * non-empty; any single missing value gives false, so a partial set counts as unusable.
     */
    public static boolean is_Swift_Detail_Ok() {
        if (swift_token_url == null || swift_token_url.equalsIgnoreCase("")) {
            return false;
        }
        if (swift_token_password == null || swift_token_password.equalsIgnoreCase("")) {
            return false;
        }
        if (swift_url == null || swift_url.equalsIgnoreCase("")) {
            return false;
        }
        return true;
    }

    /**
     * Needs both dhamaka token fields but only one of the two diltv URLs. With diltv_pak_url empty
     * and diltv_dhamaka_url set, the third test is false and the method returns true. The two
     * dhamaka_encode fields are not consulted.
     */
    public static boolean is_Dhamaka_Detail_Ok() {
        if (dhamaka_token_url == null || dhamaka_token_url.equalsIgnoreCase("")) {
            return false;
        }
        if (dhamaka_token_password == null || dhamaka_token_password.equalsIgnoreCase("")) {
            return false;
        }
        if ((diltv_pak_url == null || diltv_pak_url.equalsIgnoreCase(""))
                &&
                (diltv_dhamaka_url == null || diltv_dhamaka_url.equalsIgnoreCase(""))) {
            return false;
        }

        return true;
    }

    /**
     * Sets both flags to true and every credential, token and URL string listed below to empty, so
     * both is_..._Detail_Ok() checks return false until new values arrive.
     */
    public static void reset() {
        is_override = true;
        is_premium = true;

        //Nex Gtv Login
        loginUrl = "";
        Password = "";
        loginUrlNew = "";
        PasswordNew = "";
        eboundUrl = "";
        HelloLogin = "";
        HelloUrl = "";
        HelloUrl1 = "";
        PasswordHello = "";
        LiveTvUrl = "";
        LiveTvLogin = "";
        PasswordLiveTv = "";
        nexgtvUrl = "";
        nexgtvToken = "";
        nexgtvPass = "";

        channel_error_message = "";

        swift_token_url = "";
        swift_token_password = "";

        dhamaka_encode_url = "";
        dhamaka_encode_password = "";
        dhamaka_token_url = "";
        dhamaka_token_password = "";

        diltv_Data = "";
        diltv_TokenData = "";
        swift_Data = "";
        swift_TokenData = "";
        stream_Url = "";

        swift_url = "";
        diltv_pak_url = "";
        diltv_dhamaka_url = "";
    }

    /**
     * Each field takes its JSON value when the key exists and keeps its current value otherwise,
     * so a partial object updates only what it names. A null object or a false is_override leaves
     * everything unchanged.
     */
    public static void parsing(JSONObject json) {
        if (json == null) {
            return;
        }
        if (!is_override) { //not override live stream setting
            return;
        }
        try {

            planet_url = json.has("planet_url") ? json.getString("planet_url") : planet_url;

            swift_token_url = json.has("swift_token_url") ? json.getString("swift_token_url") : swift_token_url;
            swift_token_password = json.has("swift_token_password") ? json.getString("swift_token_password") : swift_token_password;
            diltv_pak_url = json.has("diltv_pak_url") ? json.getString("diltv_pak_url") : diltv_pak_url;
            diltv_dhamaka_url = json.has("diltv_dhamaka_url") ? json.getString("diltv_dhamaka_url") : diltv_dhamaka_url;

            swift_url = json.has("swift_url") ? json.getString("swift_url") : swift_url;

            channel_error_message = json.has("channel_error_message") ? json.getString("channel_error_message") : channel_error_message;

            dhamaka_token_password = json.has("dhamaka_token_password") ? json.getString("dhamaka_token_password") : dhamaka_token_password;
            dhamaka_token_url = json.has("dhamaka_token_url") ? json.getString("dhamaka_token_url") : dhamaka_token_url;

            // These two lines write the shared YouTube settings, so the JSON can replace the key
            // and endpoint for any code that reads YoutubeApi afterwards.
            YoutubeApi.YOUTUBE_API_KEY = json.has("youtube_api_key") ? json.getString("youtube_api_key") : YoutubeApi.YOUTUBE_API_KEY;
            YoutubeApi.ROOT_URL = json.has("youtube_root_url") ? json.getString("youtube_root_url") : YoutubeApi.ROOT_URL;

            // Runs after the JSON values are read, so in debug mode the key set here wins over any
            // youtube_api_key in the object.
            if (Project_Settings.isDebugMode) {
                YoutubeApi.YOUTUBE_API_KEY = "YOUR_DEBUG_YOUTUBE_API_KEY";
            }

        } catch (JSONException e) {
            // A value that cannot be read as the requested type throws part-way through. Fields
            // assigned before it keep their new values, and those after it keep their old ones.
            // The toast appears only when Project_Settings holds a base context.
            if (Project_Settings.base_context != null) {
                ErrorToaster.show(e, new StringBuilder("JSONException : "), Project_Settings.base_context, Toast.LENGTH_LONG);
            }
            e.printStackTrace();
        }
    }

}
