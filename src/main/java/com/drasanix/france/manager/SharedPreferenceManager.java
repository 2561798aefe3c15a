/*
 * Writes app settings into one private SharedPreferences file named after the app's package.
 * Callers use the key constants declared here. Each write fetches the preferences through
 * get_SharePreferences, opens an editor and applies a single value. Lists and the click-register
 * model are turned into JSON strings with Gson before they are stored.
 */
package com.drasanix.france.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drasanix.france.AppController;
import com.drasanix.france.models.IPTVModel;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.ads.AdsClickRegisterModel;

import java.util.List;

public class SharedPreferenceManager {
    /**
     * Replaced on every get_SharePreferences call. It holds the most recently fetched instance and
     * is null until the first call.
     */
    public static SharedPreferences share_Preferences;
    /**
     * Each constant is a key string for the shared file. Changing a value orphans any data already
     * saved under the old key.
     */
    public static final String IS_PLAYLIST_SUPPORT = "is_playlist_support";
    public static final String SHOWCASE_NAVIGATION_DRAWER = "showcase_navigation_drawer";
    public static final String SHOWCASE_SEARCH_ACTION = "showcase_search_action";
    public static final String SHOWCASE_ADD_PLAYLIST = "showcase_add_playlist";
    public static final String SHOWCASE_ADD_PLAYLIST_FILE_FAB = "showcase_add_playlist_file_fab";
    public static final String SHOWCASE_ADD_PLAYLIST_URL_FAB = "showcase_add_playlist_url_fab";
    public static final String SHOWCASE_ADD_PLAYLIST_QR_CODE_FAB = "showcase_add_playlist_qr_code_fab";
    public static final String SHOWCASE_ADD_PLAYLIST_WEB_SEARCH_FAB = "showcase_add_playlist_web_search_fab";
    public static final String SHOWCASE_PLAYER_SELECTION_MENU = "showcase_player_selection_menu";
    public static final String SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL = "showcase_video_player_report_channel";
    public static final String SHOWCASE_VIDEO_PLAYER_CHROMECAST = "showcase_video_player_chromecast";
    public static final String SHOWCASE_CURRENT_IPTV_ADAPTER = "showcase_iptv_current_adapter";
    public static final String SHOWCASE_CURRENT_IPTV_ADAPTER_ICON = "showcase_iptv_current_adapter_icon";
    public static final String SHOWCASE_IPTV_PLAYLIST_QR_CODE = "showcase_iptv_playlist_qr_code";
    public static final String SHOWCASE_IPTV_PLAYLIST_SHARE = "showcase_iptv_playlist_share";
    public static final String SHOWCASE_IPTV_PLAYLIST_DELETE = "showcase_iptv_playlist_delete";
    public static final String REGISTRATION_DETAIL = "registration_detail";
    public static final String VERSION_DETAIL = "version_detail";
    public static final String CHANNEL_REPORT_EMAIL_ID = "channel_report_email_id";
    public static final String CHANNEL_REPORT_CC_EMAIL_ID = "channel_report_cc_email_id";
    public static final String ERROR_REPORT_EMAIL_ID = "error_report_email_id";
    public static final String ERROR_REPORT_CC_EMAIL_ID = "error_report_cc_email_id";
    public static final String FEEDBACK_EMAIL_ID = "feedback_email_id";
    public static final String FEEDBACK_CC_EMAIL_ID = "feedback_cc_email_id";
    public static final String IS_FIRST_TIME_OPEN = "is_first_time_open";
    public static final String IPTV_LIST = "iptv_list";
    public static final String START_UP_REMIND_CODE = "start_up_remind_code";
    public static final String CURRENT_PLAYER = "current_player";
    /**
     * These three keys use the same strings as the payload keys that
     * NotificationOpenedManager.parsing reads, and it writes the purchase flags under them.
     */
    public static final String IS_PURCHASED_CAST = "is_purchased_cast";
    public static final String IS_PURCHASED_OTHER_PLAYER = "is_purchased_other_player";
    public static final String IS_PURCHASED_REMOVE_ADS = "is_purchased_remove_ads";
    public static final String CURRENT_CONSENT_STATUS = "current_consent_status";
    public static final String JSON_SETTINGS = "json_settings";
    public static final String FAVORITE_THUMB_LIST = "favorite_thumb_list";
    public static final String PASSWORD_PROTECTED_THUMB_LIST = "password_protected_thumb";
    public static final String PARENTAL_PASSWORD = "parental_password";

    //--------------------------GET_PREFERENCES---------------------------//
    public static SharedPreferences get_SharePreferences() {
        // Requires AppController.mInstance to be set before any call. Android returns the same
        // SharedPreferences object for the same name within a process, so repeated calls share one
        // cache.
        share_Preferences = AppController.mInstance.getSharedPreferences(AppController.mInstance.getPackageName(), Context.MODE_PRIVATE);
        return share_Preferences;
    }

    //--------------------------PUT_BOOLEAN_PREFERENCES---------------------------//
    public static void putBoolean(String key_id, boolean key_value) {
        SharedPreferences.Editor editor = SharedPreferenceManager.get_SharePreferences().edit();
        editor.putBoolean(key_id, key_value);
        // apply() updates the in-memory values at once and writes to disk in the background. It
        // returns no result and does not block the caller.
        editor.apply();
    }

    //--------------------------PUT_STRING_PREFERENCES---------------------------//
    public static void putString(String key_id, String key_value) {
        SharedPreferences.Editor editor = SharedPreferenceManager.get_SharePreferences().edit();
        editor.putString(key_id, key_value);
        editor.apply();
    }

    //--------------------------PUT_INT_PREFERENCES---------------------------//
    public static void putInt(String key_id, int key_value) {
        SharedPreferences.Editor editor = SharedPreferenceManager.get_SharePreferences().edit();
        editor.putInt(key_id, key_value);
        editor.apply();
    }

    //--------------------------PUT_LIST_PREFERENCES---------------------------//
    public static void putIPTVList(String key_id, List<IPTVModel> key_value) {
        // The list is stored as a JSON array string, and Gson turns a null list into the text
        // "null". A reader has to parse the string back into a list of IPTVModel.
        String json_list = new Gson().toJson(key_value);
        SharedPreferences.Editor editor = SharedPreferenceManager.get_SharePreferences().edit();
        editor.putString(key_id, json_list);
        editor.apply();
    }

    /**
     * Same JSON-string storage as putIPTVList, for ThumbModel lists such as favourites and
     * password-protected items.
     */
    public static void putThumbList(String key_id, List<ThumbModel> key_value) {
        String json_list = new Gson().toJson(key_value);
        SharedPreferences.Editor editor = SharedPreferenceManager.get_SharePreferences().edit();
        editor.putString(key_id, json_list);
        editor.apply();
    }

    public static void putAdsClickRegister(String key_id, AdsClickRegisterModel key_value) {
        // Stores one AdsClickRegisterModel as a JSON object string, replacing any earlier value
        // under the key.
        String json_object = new Gson().toJson(key_value);
        SharedPreferences.Editor editor = SharedPreferenceManager.get_SharePreferences().edit();
        editor.putString(key_id, json_object);
        editor.apply();
    }
}
