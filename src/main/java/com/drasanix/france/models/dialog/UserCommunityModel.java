/*
 * Holds the settings for a community dialog and a messenger join link as static fields that every
 * caller shares. parsing fills them from a JSON object and reset puts them back to their initial
 * values. parsing changes a field only when its key is present, so a partial JSON is laid over the
 * current values. The is_override flag gates every later parsing call: once a JSON sets it to
 * false, the values stay fixed until reset runs.
 */
package com.drasanix.france.models.dialog;

import android.content.Context;
import android.widget.Toast;

import com.drasanix.france.models.Project_Settings;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class UserCommunityModel {

	// User Community
	public static boolean is_User_Community_Support = false;
	public static String user_community_url = "";

	// Telegram Messenger
	public static String tg_messenger_id = "YOUR_TELEGRAM_INVITE_ID"; // Unique ID appended to tg_messenger_uri for joining the Telegram group
	public static String tg_messenger_id1 = "YOUR_TELEGRAM_INVITE_ID_1";
	public static String tg_messenger_uri = "https://t.me/joinchat/";
	public static String tg_messenger_uri1 = "tg://resolve?domain=";
	/**
	 * When false, parsing returns at once without reading the JSON; reset sets it back to true.
	 */
	public static boolean is_override = true;
	public static boolean is_system_browser = false;

	// UserCommunity Popup Model
	public static String banner_url = "";
	public static String website_url = "";
	public static String progress_downloading_message = "";
	public static String progress_install_message = "";
	public static String application_package_id = "org.telegram.messenger";
	public static String full_title = "";
	public static String application_download_url = "";
	public static String description = "";
	public static String thumbnail_url = "";

	public static void parsing(JSONObject parser) {

		if (parser == null)
			return;

		// Checked before any key is read, so a JSON that sets is_override to false still has its
		// other keys applied in this same call; only later calls are skipped.
		if (!UserCommunityModel.is_override)
			return;

		try {
			// getBoolean throws JSONException when the value is neither a boolean nor a true/false
			// string. Assignments run in order, so fields before the failing key stay updated and
			// fields after it keep their old values.
			if (parser.has("is_override")) {
				UserCommunityModel.is_override = parser.getBoolean("is_override");
			}

			if (parser.has("is_User_Community_Support")) {
				UserCommunityModel.is_User_Community_Support = parser.getBoolean("is_User_Community_Support");
			}

			if (parser.has("is_system_browser")) {
				UserCommunityModel.is_system_browser = parser.getBoolean("is_system_browser");
			}

			// Each ternary keeps the current value when the key is absent. For example, the JSON
			// {"banner_url":"b"} changes only banner_url and leaves tg_messenger_uri as it was.
			UserCommunityModel.tg_messenger_uri = !parser.has("tg_messenger_uri") ? UserCommunityModel.tg_messenger_uri
					: parser.getString("tg_messenger_uri");
			UserCommunityModel.tg_messenger_id = !parser.has("tg_messenger_id") ? UserCommunityModel.tg_messenger_id
					: parser.getString("tg_messenger_id");
			UserCommunityModel.banner_url = !parser.has("banner_url") ? UserCommunityModel.banner_url
					: parser.getString("banner_url");
			UserCommunityModel.website_url = !parser.has("website_url") ? UserCommunityModel.website_url
					: parser.getString("website_url");
			UserCommunityModel.progress_downloading_message = !parser.has("progress_downloading_message")
					? UserCommunityModel.progress_downloading_message
					: parser.getString("progress_downloading_message");
			UserCommunityModel.progress_install_message = !parser.has("progress_install_message")
					? UserCommunityModel.progress_install_message
					: parser.getString("progress_install_message");
			UserCommunityModel.application_package_id = !parser.has("application_package_id")
					? UserCommunityModel.application_package_id
					: parser.getString("application_package_id");
			UserCommunityModel.full_title = !parser.has("full_title") ? UserCommunityModel.full_title
					: parser.getString("full_title");
			UserCommunityModel.application_download_url = !parser.has("application_download_url")
					? UserCommunityModel.application_download_url
					: parser.getString("application_download_url");
			UserCommunityModel.description = !parser.has("description") ? UserCommunityModel.description
					: parser.getString("description");
			UserCommunityModel.thumbnail_url = !parser.has("thumbnail_url") ? UserCommunityModel.thumbnail_url
					: parser.getString("thumbnail_url");
			UserCommunityModel.user_community_url = !parser.has("user_community_url") ? UserCommunityModel.user_community_url
					: parser.getString("user_community_url");

		} catch (JSONException e) {
			// The toast needs a Context, so it appears only when Project_Settings.base_context is
			// set. The stack trace is printed either way, and the exception is not rethrown to the
			// caller.
			Context base_context = Project_Settings.base_context;
			if (base_context != null)
				ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
			e.printStackTrace();
		}
	}

	/**
	 * Writes back, for the fields listed here, the same values their initializers hold. Setting
	 * is_override to true means the next parsing call is no longer blocked.
	 */
	public static void reset() {
		// User Community
		UserCommunityModel.is_User_Community_Support = false;
		UserCommunityModel.user_community_url = "";

		UserCommunityModel.tg_messenger_uri = "https://t.me/joinchat/";
		// Telegram Messenger
		UserCommunityModel.tg_messenger_id = "YOUR_TELEGRAM_INVITE_ID";
		UserCommunityModel.is_override = true;
		UserCommunityModel.is_system_browser = false;

		// UserCommunity Popup Model
		UserCommunityModel.banner_url = "";
		UserCommunityModel.website_url = "";
		UserCommunityModel.progress_downloading_message = "";
		UserCommunityModel.progress_install_message = "";
		UserCommunityModel.application_package_id = "org.telegram.messenger";
		UserCommunityModel.full_title = "";
		UserCommunityModel.application_download_url = "";
		UserCommunityModel.description = "";
		UserCommunityModel.thumbnail_url = "";
	}

}
