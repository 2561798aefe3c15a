/*
 * Handles a tapped OneSignal notification by opening the screen its payload describes.
 * notificationOpened reads the payload's additionalData into a ThumbModel and an IPTVModel. If the
 * playlist details are complete, it opens the target at once. Otherwise it first runs
 * DataParsing_Utils' notification-mode parsing and waits for its callback. That callback loads
 * several static settings models and the purchase flags from the same payload, then calls
 * openNotificationTarget. openNotificationTarget takes the first branch that matches, in this
 * order: content mode, IPTV playlist, redirect popup, update popup, and finally a plain app
 * launch. Branches share the static isNotificationMode flag and the static settings in
 * Project_Settings and Live_Streams_Setting.
 */
package com.drasanix.france.manager;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.drasanix.france.MainActivity;
import com.drasanix.france.async.streamasync.MyDiltvTokenTask;
import com.drasanix.france.async.streamasync.MyPlanetTokenTask;
import com.drasanix.france.async.streamasync.MySwiftTokenTask;
import com.drasanix.france.async.streamasync.SatelliteDataTask;
import com.drasanix.france.models.IPTVModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.dialog.AffiliateAdsModel;
import com.drasanix.france.models.dialog.ApplicationAdsModel;
import com.drasanix.france.models.dialog.ChannelReportSupportModel;
import com.drasanix.france.models.dialog.EarningModel;
import com.drasanix.france.models.dialog.RedirectAppModel;
import com.drasanix.france.models.dialog.UpdateAppModel;
import com.drasanix.france.models.dialog.WebAndVideoAdsModel;
import com.drasanix.france.models.dialog.support.ChromecastModel;
import com.drasanix.france.models.satellite.SatelliteDetailModel;
import com.drasanix.france.models.stream.Live_Streams_Setting;
import com.drasanix.france.models.stream.Video_Player_Settings_Model;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.pages.SatelliteDetailPage;
import com.drasanix.france.pages.YoutubeListPage;
import com.drasanix.france.popup.AffiliateAdsPopup;
import com.drasanix.france.popup.ApplicationAdsPopup;
import com.drasanix.france.popup.CustomProgressPopup;
import com.drasanix.france.popup.EarningPopup;
import com.drasanix.france.popup.RedirectAppPopup;
import com.drasanix.france.popup.UpdateAppPopup;
import com.drasanix.france.popup.WebAndVideoAdsPopup;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.DataParsing_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.Stream_Utils;
import com.drasanix.france.utils.Youtube_Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenedManager implements OneSignal.NotificationOpenedHandler {

    public final Application application;
    /**
     * Static, so it is shared by every instance and readable from other classes. It is true while
     * a notification is being handled with no Project_Settings.base_context. The branches that
     * relaunch the app or open a playlist set it back to false.
     */
    public static boolean isNotificationMode = false;
    /**
     * Payload of the most recent tap. Each call to notificationOpened replaces it, and the
     * deferred parsing callback reads it later.
     */
    public JSONObject additionalData;
    public ThumbModel thumbModel;
    public IPTVModel iptvModel;
    /**
     * Set by parsing when the payload carries any purchase flag. It suppresses the update popup
     * and forces the final branch to relaunch the app.
     */
    public boolean purchaseUpdated = false;

    //--------------------------CONSTRUCTROR---------------------------//
    public NotificationOpenedManager(Application application) {
        this.application = application;
    }

    //--------------------------ON_NOTIFICATION_OPENED---------------------------//
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Recorded before any screen is started, so it reflects whether base_context existed at
        // the moment of the tap.
        isNotificationMode = Project_Settings.base_context == null;
        // When either context is missing, CustomProgressPopup is shown first as a placeholder.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context.
        if (Project_Settings.base_context == null || Project_Settings.context == null) {
            Intent intent = new Intent(application.getApplicationContext(), CustomProgressPopup.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            application.getApplicationContext().startActivity(intent);
        }
        additionalData = result.notification.payload.additionalData;
        thumbModel = new ThumbModel();
        thumbModel.parsing(additionalData);
        iptvModel = new IPTVModel();
        iptvModel.parsing(additionalData);
        // Only a complete IPTV playlist can be opened without the settings parsing. Every other
        // target may depend on static settings that the deferred parsing fills in.
        if (iptvModel.isDetailsOK()) {
            openNotificationTarget();
        } else {
            // The listener is assigned before the parsing starts, so the completion callback is
            // already in place when notificationModeDataParsing finishes.
            DataParsing_Utils.notificationModeParsingListener = new DataParsing_Utils.NotificationModeParsingListener() {
                @Override
                public void onParsingComplete() {
                    // The settings are loaded before openNotificationTarget because it reads
                    // Live_Streams_Setting, UpdateAppModel and purchaseUpdated. parsing must run
                    // before it for the same reason.
                    Live_Streams_Setting.parsing(additionalData);
                    UpdateAppModel.parsing(additionalData);
                    Video_Player_Settings_Model.parsing(additionalData);
                    ChannelReportSupportModel.parsing(additionalData);
                    ChromecastModel.parsing(additionalData);
                    Supports_Availability_Model.parsing(additionalData);
                    parsing(additionalData);
                    openNotificationTarget();
                }
            };
            DataParsing_Utils.notificationModeDataParsing(application.getApplicationContext());
        }
    }

    //--------------------------TARGET_OPEN---------------------------//
    public final void openNotificationTarget() {
        // Only a ThumbModel whose details pass is_Detail_Ok is routed by mode. Modes are compared
        // case-insensitively, so "Video" and "video" take the same branch.
        if (thumbModel != null && thumbModel.is_Detail_Ok()) {
            // Inside video mode, the source is chosen in a fixed order: Planet ids, diltv id,
            // swift id, direct stream URL, YouTube video id, search keyword, then playlist id. A
            // payload that sets several of these uses the first one.
            if (thumbModel.mode.equalsIgnoreCase("video")) {
                // Both Planet ids must be present. They are copied into the static
                // Live_Streams_Setting along with the category URL and premium flag. The token
                // task is then run with a URL built from Live_Streams_Setting.planet_url.
                if (thumbModel.planet_category_id != null && thumbModel.planet_channel_id != null) {
                    String category_url = Live_Streams_Setting.planet_url + "api.php" +
                            "?device_id=";
                    Live_Streams_Setting.planet_category_id = thumbModel.planet_category_id;
                    Live_Streams_Setting.planet_channel_id = thumbModel.planet_channel_id;
                    Live_Streams_Setting.planet_category_url = category_url;
                    Live_Streams_Setting.is_premium = thumbModel.is_premium;
                    new MyPlanetTokenTask(application.getApplicationContext(), thumbModel, Live_Streams_Setting.is_premium
                            , Live_Streams_Setting.stream_Url, thumbModel.name, thumbModel.thumbnail_url).execute(category_url);
                } else if (thumbModel.diltv_id != null) {
                    // The diltv token task runs only when the Dhamaka settings are complete. It
                    // uses Project_Settings.context and the static dhamaka_token_url.
                    if (Live_Streams_Setting.is_Dhamaka_Detail_Ok()) {
                        new MyDiltvTokenTask(Project_Settings.context, thumbModel, thumbModel.is_premium, thumbModel.diltv_id, Live_Streams_Setting.stream_Url,
                                thumbModel.name, thumbModel.thumbnail_url).execute(Live_Streams_Setting.dhamaka_token_url);
                    } else {
                        // Without usable stream settings, notification mode ends. The app is
                        // relaunched from its launcher intent only when it had no base context.
                        // NEW_TASK with CLEAR_TASK clears any existing task for that activity
                        // first.
                        isNotificationMode = false;
                        if (Project_Settings.base_context == null) {
                            Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                            if (intent != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            application.getApplicationContext().startActivity(intent);
                        }
                    }
                } else if (thumbModel.swift_id != null) {
                    // Same pattern as the diltv branch, gated on the swift settings and using
                    // swift_token_url.
                    if (Live_Streams_Setting.is_Swift_Detail_Ok()) {
                        new MySwiftTokenTask(Project_Settings.context, thumbModel, thumbModel.is_premium, thumbModel.swift_id, Live_Streams_Setting.stream_Url,
                                thumbModel.name, thumbModel.thumbnail_url).execute(Live_Streams_Setting.swift_token_url);
                    } else {
                        isNotificationMode = false;
                        if (Project_Settings.base_context == null) {
                            Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                            if (intent != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            application.getApplicationContext().startActivity(intent);
                        }
                    }
                } else if (!thumbModel.stream_video_url.equalsIgnoreCase("")) {
                    Stream_Utils.play_Stream(Project_Settings.context, thumbModel, thumbModel.is_premium, thumbModel.stream_video_url,
                            thumbModel.name, thumbModel.thumbnail_url, thumbModel.stream_video_url, "", null);
                } else if (!thumbModel.youtube_video_id.equalsIgnoreCase("")) {
                    // For external playback, the app-scheme intent is tried first. If no activity
                    // can handle it, the catch falls back to the web watch URL. Otherwise the
                    // video plays through Youtube_Utils inside the app.
                    if (thumbModel.is_play_in_youtube) {
                        Intent youtube_app_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + thumbModel.youtube_video_id));
                        Intent youtube_browser_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + thumbModel.youtube_video_id));
                        youtube_app_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        youtube_browser_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        try {
                            application.getApplicationContext().startActivity(youtube_app_intent);
                        } catch (ActivityNotFoundException ex) {
                            application.getApplicationContext().startActivity(youtube_browser_intent);
                        }
                    } else {
                        Youtube_Utils.playYoutubeVideo(Project_Settings.context, thumbModel, thumbModel.is_premium, thumbModel.youtube_video_id
                                , thumbModel.name, thumbModel.thumbnail_url, thumbModel.is_play_in_youtube);
                    }
                } else if (!thumbModel.youtube_search_playlist_keyword.equalsIgnoreCase("")) {
                    Intent intent = new Intent(application.getApplicationContext(), YoutubeListPage.class);
                    intent.putExtra("extra_model", thumbModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                } else if (!thumbModel.youtube_playlist_id.equalsIgnoreCase("")) {
                    Intent intent = new Intent(application.getApplicationContext(), YoutubeListPage.class);
                    intent.putExtra("extra_model", thumbModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                }
            } else if (thumbModel.mode.equalsIgnoreCase("satellite")) {
                // A non-empty satellite_url is fetched by SatelliteDataTask. Otherwise the inline
                // satellite_data is wrapped in a SatelliteDetailModel and shown directly.
                if (!thumbModel.satellite_url.equalsIgnoreCase("")) {
                    new SatelliteDataTask(application.getApplicationContext(), thumbModel.name, thumbModel.thumbnail_url).execute(thumbModel.satellite_url);
                } else {
                    SatelliteDetailModel model = new SatelliteDetailModel();
                    model.setCHANNEL_DATA(thumbModel.satellite_data);
                    model.setCHANNEL_IMAGE(thumbModel.thumbnail_url);
                    model.setCHANNEL_TITLE(thumbModel.name);
                    Intent intent = new Intent(application.getApplicationContext(), SatelliteDetailPage.class);
                    intent.putExtra("extra_model", model);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                }
            } else if (thumbModel.mode.equalsIgnoreCase("website")) {
                // is_system_browser chooses between an ACTION_VIEW intent on website_url and the
                // in-app BrowserPage.
                if (thumbModel.is_system_browser) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(thumbModel.website_url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.startActivity(intent);
                } else {
                    Intent intent = new Intent(application.getApplicationContext(), BrowserPage.class);
                    intent.putExtra("extra_model", thumbModel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    application.getApplicationContext().startActivity(intent);
                }
            } else if (thumbModel.mode.equalsIgnoreCase("web_and_video")) {
                // The web_and_video and affiliate branches copy the same six fields into their
                // popup models. They differ only in the model and popup class.
                WebAndVideoAdsModel model = new WebAndVideoAdsModel();
                model.thumb_url = thumbModel.thumbnail_url;
                model.description = thumbModel.description;
                model.full_title = thumbModel.full_title;
                model.banner_url = thumbModel.banner_url;
                model.website_url = thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                Intent intent = new Intent(application.getApplicationContext(), WebAndVideoAdsPopup.class);
                intent.putExtra("extra_model", model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else if (thumbModel.mode.equalsIgnoreCase("affiliate")) {
                AffiliateAdsModel model = new AffiliateAdsModel();
                model.thumb_url = thumbModel.thumbnail_url;
                model.description = thumbModel.description;
                model.full_title = thumbModel.full_title;
                model.banner_url = thumbModel.banner_url;
                model.website_url = thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                Intent intent = new Intent(application.getApplicationContext(), AffiliateAdsPopup.class);
                intent.putExtra("extra_model", model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else if (thumbModel.mode.equalsIgnoreCase("application")) {
                // ApplicationAdsModel takes the banner as image_url and also needs the package id
                // and download URL.
                ApplicationAdsModel model = new ApplicationAdsModel();
                model.thumb_url = thumbModel.thumbnail_url;
                model.description = thumbModel.description;
                model.full_title = thumbModel.full_title;
                model.image_url = thumbModel.banner_url;
                model.package_id = thumbModel.application_package_id;
                model.download_url = thumbModel.application_download_url;
                model.website_url = thumbModel.website_url.equalsIgnoreCase("") ? "market://details?id=" + thumbModel.application_package_id : thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                Intent intent = new Intent(application.getApplicationContext(), ApplicationAdsPopup.class);
                intent.putExtra("extra_model", model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else if (thumbModel.mode.equalsIgnoreCase("earning")) {
                // EarningModel gets almost every ThumbModel field, including download and progress
                // messages, so the popup can play video, open a site or install an app.
                EarningModel model = new EarningModel();
                model.referral_code = thumbModel.referral_code;
                model.youtube_video_id = thumbModel.youtube_video_id;
                model.stream_video_url = thumbModel.stream_video_url;
                model.description = thumbModel.description;
                model.is_premium = thumbModel.is_premium;
                model.full_title = thumbModel.full_title;
                model.banner_url = thumbModel.banner_url;
                model.application_package_id = thumbModel.application_package_id;
                model.application_fileName = thumbModel.application_filename;
                model.application_download_url = thumbModel.application_download_url;
                model.progress_downloading_message = thumbModel.progress_downloading_message;
                model.progress_install_message = thumbModel.progress_install_message;
                model.website_url = thumbModel.website_url.equalsIgnoreCase("") ? "market://details?id=" + thumbModel.application_package_id : thumbModel.website_url;
                model.is_system_browser = thumbModel.is_system_browser;
                model.is_play_in_youtube = thumbModel.is_play_in_youtube;
                Intent intent = new Intent(application.getApplicationContext(), EarningPopup.class);
                intent.putExtra("extra_model", model);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                application.getApplicationContext().startActivity(intent);
            } else {
                // An unrecognized mode is handled like a missing stream setting: notification mode
                // ends and the app is relaunched only when it had no base context.
                isNotificationMode = false;
                if (Project_Settings.base_context == null) {
                    Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    application.getApplicationContext().startActivity(intent);
                }
            }
        } else if (iptvModel != null && iptvModel.isDetailsOK()) {
            // A playlist target gets a random material colour at shade "400". MainActivity is
            // opened in a fresh task, with the playlist name as an extra and the playlist URL as
            // the intent data.
            isNotificationMode = false;
            iptvModel.setColor(General_Utils.getRandomMaterialColor(application.getApplicationContext(), "400"));
            Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
            intent.putExtra("iptv_name", iptvModel.getPlaylist_Name());
            intent.setData(Uri.parse(iptvModel.getPlaylist_Url()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.getApplicationContext().startActivity(intent);
        } else if (RedirectAppModel.isDetailsOK() && additionalData != null) {
            Intent intent = new Intent(application.getApplicationContext(), RedirectAppPopup.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            application.getApplicationContext().startActivity(intent);
        } else if (UpdateAppModel.isDetailsOK() && !purchaseUpdated && additionalData != null) {
            Intent intent = new Intent(application.getApplicationContext(), UpdateAppPopup.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            application.getApplicationContext().startActivity(intent);
        } else {
            isNotificationMode = false;
            // A purchase change relaunches the app even when base_context exists, clearing its
            // current task.
            if (Project_Settings.base_context == null || purchaseUpdated) {
                Intent intent = application.getApplicationContext().getPackageManager().getLaunchIntentForPackage(application.getApplicationContext().getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                application.getApplicationContext().startActivity(intent);
            }
        }
    }

    /**
     * Each of the three purchase keys that is present is stored in the static
     * Supports_Availability_Model and in SharedPreferences, and also sets purchaseUpdated. One try
     * block covers all three keys, so a non-boolean value throws JSONException and skips the keys
     * after it, while earlier writes remain. For example, {"is_purchased_cast": true,
     * "is_purchased_remove_ads": true} saves both flags, makes Ads_Utils.isAdsShown false and sets
     * purchaseUpdated.
     */
    private void parsing(JSONObject additionalData) {
        try {
            if (additionalData != null) {
                if (additionalData.has("is_purchased_cast")) {
                    Supports_Availability_Model.is_purchased_cast = additionalData.getBoolean("is_purchased_cast");
                    SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_CAST
                            , Supports_Availability_Model.is_purchased_cast);
                    purchaseUpdated = true;
                }
                if (additionalData.has("is_purchased_other_player")) {
                    Supports_Availability_Model.is_purchased_other_player = additionalData.getBoolean("is_purchased_other_player");
                    SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_OTHER_PLAYER
                            , Supports_Availability_Model.is_purchased_other_player);
                    purchaseUpdated = true;
                }
                if (additionalData.has("is_purchased_remove_ads")) {
                    Supports_Availability_Model.is_purchased_remove_ads = additionalData.getBoolean("is_purchased_remove_ads");
                    SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_REMOVE_ADS
                            , Supports_Availability_Model.is_purchased_remove_ads);
                    // Ads are shown exactly when remove-ads has not been purchased.
                    Ads_Utils.isAdsShown = !Supports_Availability_Model.is_purchased_remove_ads;
                    purchaseUpdated = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
