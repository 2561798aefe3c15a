/*
 * Represents one menu entry read from JSON. Its public fields are filled by the two parsing
 * overloads, either from every known key at once or from one named key per call. is_Detail_Ok
 * decides from mode whether the entry has enough data to be shown, and it may rewrite an unknown
 * mode to video. isMatch compares two entries field by field. The favorite and password lookups
 * load JSON lists from shared preferences, deserialize them into this same class and search them
 * with isMatch. Child entries hang off thumbList, so the class also serves as a tab or folder.
 */
package com.drasanix.france.models;

import android.widget.Toast;

import com.google.gson.Gson;
import com.drasanix.france.AppController;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.utils.General_Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class ThumbModel implements  Serializable{

    public boolean is_ads = false;
    /**
     * Stays -1 only when the constructor finds no usable context; otherwise it holds a random
     * material colour of shade 400.
     */
    public int color = -1;

    /**
     * Boxed so that an absent id can be told apart: parseThumbList only keeps entries whose id was
     * set, and byId unboxes it.
     */
    public Integer id = null;
    public String name = "";
    public String sub_name = "";
    public String thumbnail_url = "";
    /**
     * Selects the validation branch in is_Detail_Ok; an empty mode means the entry is a container
     * judged only by its children.
     */
    public String mode = "";
    /**
     * Mode values as they appear in the JSON "mode" key; is_Detail_Ok matches them
     * case-sensitively.
     */
    public static final String VIDEO = "video";
    public static final String WEBSITE = "website";
    public static final String APPLICATION = "application";
    public static final String AFFLIATE = "affiliate";
    public static final String EARNING = "earning";
    public static final String SATELLITE = "satellite";
    public static final String WEB_AND_VIDEO = "web_and_video";

    public Integer planet_category_id = null;//mode : "video",
    public Integer planet_channel_id = null;//mode : "video",
    public Integer swift_id = null;//mode : "video",
    public Integer diltv_id = null;//mode : "video",
    public String youtube_video_id = "";
    public String youtube_playlist_id = "";
    public String youtube_search_playlist_keyword = "";
    public String stream_video_url = "";
    public boolean is_youtube_download = false;
    public boolean is_premium = false;
    public String banner_url ="";

    public String full_title ="";
    public String description ="";

    public String website_url = "";
    public String satellite_url = "";
    public String satellite_data = "";
    public String application_package_id ="";
    public String application_download_url ="";
    public String application_filename ="";
    /**
     * Defaults used unless the JSON supplies progress_downloading_message or
     * progress_install_message.
     */
    public String progress_downloading_message = "Downloading App...!";
    public String progress_install_message = "Install It.";


    public String referral_code = "";

    public boolean is_play_in_youtube = false;

    public boolean is_system_browser = false;

    /**
     * Derived rather than read from JSON: parseThumbList sets both flags from the stored lists
     * through getStatusOfFavorite and getStatusOfPassword.
     */
    public boolean is_favorite = false;
    public boolean is_password_protected = false;
    /**
     * Orders entries by ascending id, so the negative ids of the synthetic tabs sort first; both
     * ids must be non-null, since unboxing a null throws NullPointerException.
     */
    public static Comparator<ThumbModel> byId = new Comparator<ThumbModel>() {

        public int compare(ThumbModel s1, ThumbModel s2) {


            int id1 = s1.id;
            int id2 = s2.id;

             return id1-id2;
        }

    };


    /**
     * Prefers Project_Settings.base_context and falls back to the application context; color keeps
     * -1 if both are null.
     */
    public ThumbModel() {
        if (Project_Settings.base_context != null){
            color = General_Utils.getRandomMaterialColor(Project_Settings.base_context,"400");
        }else if (AppController.mInstance.getApplicationContext() != null){
            color = General_Utils.getRandomMaterialColor(AppController.mInstance.getApplicationContext(),"400");
        }
    }


    /**
     * Reads the JSON list stored under favorite_thumb_list and deserializes it with
     * FavoriteThumbTypeToken. It returns true on the first stored entry that isMatch finds equal
     * to this one; an absent or empty preference, or a null parse result, gives false.
     */
    public boolean getStatusOfFavorite(){
        ArrayList<ThumbModel> storedThumbs = new ArrayList<>();

        Gson gson = new Gson();

        String json = SharedPreferenceManager.get_SharePreferences().getString("favorite_thumb_list", "");
        if (!json.equalsIgnoreCase("")) {
            // Each call re-reads and re-parses the whole stored list, so the cost grows with its
            // size.
            storedThumbs = gson.fromJson(json, new FavoriteThumbTypeToken().getType());
        }

        if (storedThumbs != null && storedThumbs.size() > 0) {
            for (int j = 0; j < storedThumbs.size(); j++) {
                ThumbModel thumbModel = storedThumbs.get(j);

                // The stored entry is the receiver, so its fields are compared against this
                // entry's fields.
                if (thumbModel.isMatch(this)) return true;

            }
        }
        return false;
    }


    /**
     * Same lookup as getStatusOfFavorite, but over the list stored under password_protected_thumb.
     */
    public boolean getStatusOfPassword(){
        ArrayList<ThumbModel> storedThumbs = new ArrayList<>();

        Gson gson = new Gson();
        String json = SharedPreferenceManager.get_SharePreferences().getString("password_protected_thumb", "");
        if (!json.equalsIgnoreCase("")) {
            storedThumbs = gson.fromJson(json, new PasswordThumbTypeToken().getType());
        }

        if (storedThumbs != null && storedThumbs.size() > 0) {
            for (int j = 0; j < storedThumbs.size(); j++) {
                ThumbModel thumbModel = storedThumbs.get(j);

                if (thumbModel.isMatch(this)) return true;
            }
        }
        return false;
    }


    /**
     * Treats two entries as the same when these all agree: name, the stream, website and download
     * URLs, the three YouTube fields, the four numeric source ids, and the application package and
     * filename. Strings compare case-insensitively. Fields such as id, thumbnail_url, mode and the
     * titles are ignored, so an entry re-fetched with a different id still matches its stored
     * copy.
     */
    public boolean isMatch(ThumbModel model){

        if (!name.equalsIgnoreCase(model.name)) return false;
        if (!stream_video_url.equalsIgnoreCase(model.stream_video_url)) return false;
        if (!website_url.equalsIgnoreCase(model.website_url)) return false;
        if (!application_download_url.equalsIgnoreCase(model.application_download_url)) return false;


        // Any one differing YouTube field rejects the match; for example, the same video id with a
        // different playlist id returns false.
        if ((!youtube_video_id.equalsIgnoreCase(model.youtube_video_id)||
                !youtube_playlist_id.equalsIgnoreCase(model.youtube_playlist_id)||
                !youtube_search_playlist_keyword.equalsIgnoreCase(model.youtube_search_playlist_keyword)))
            return false;


        // The == test lets two null ids match, and equals compares values otherwise. Null on one
        // side only fails: swift_id 7 against null gives false.
        if ((planet_category_id == model.planet_category_id || (planet_category_id != null && planet_category_id.equals(model.planet_category_id)))
                && (planet_channel_id == model.planet_channel_id || (planet_channel_id != null && planet_channel_id.equals(model.planet_channel_id)))
                && (swift_id == model.swift_id || (swift_id != null && swift_id.equals(model.swift_id)))
                && (diltv_id == model.diltv_id || (diltv_id != null && diltv_id.equals(model.diltv_id)))
                ) {}else return false;

        if (!application_package_id.equalsIgnoreCase(model.application_package_id)) return false;
        if (!application_download_url.equalsIgnoreCase(model.application_download_url)) return false;
        if (!application_filename.equalsIgnoreCase(model.application_filename)) return false;

                return true;
    }


    /**
     * Child entries built from a "sub" object by parseThumbList. A non-empty list makes an entry
     * without a mode valid and keeps it out of All Channels.
     */
    public List<ThumbModel> thumbList;


    /**
     * Returns whether the entry carries the data its mode needs; parseThumbList does not list
     * entries that fail.
     */
    public boolean is_Detail_Ok(){

        // Without a mode, the thumb is only valid as a container of sub thumbs
        if (mode == null || mode.equalsIgnoreCase("")){
            return thumbList != null && thumbList.size() > 0;
        }

        // The switch is case-sensitive although the empty check above is not, so "Video" falls to
        // the default branch.
        switch (mode){
            case "satellite":
                // Either a URL or inline data is enough.
                if(satellite_url.equalsIgnoreCase("")&& satellite_data.equalsIgnoreCase("")){
                    return false;
                } else
                return true;


            case WEB_AND_VIDEO:

                // Title, description and website URL are all required.
                if (full_title.equalsIgnoreCase("")
                    || description.equalsIgnoreCase("")
                    || website_url.equalsIgnoreCase(""))
                return false; else return true;




            case VIDEO:
                // The nested ifs reach return false only when every source is missing: no
                // diltv_id, no complete planet category and channel pair, no swift_id, no stream
                // URL and no YouTube id, playlist or keyword. For example, planet_category_id 4
                // with planet_channel_id null and nothing else set is rejected, while adding the
                // channel id or any other source passes.
                if (diltv_id == null)
                    if (planet_category_id == null || planet_channel_id == null)
                        if (swift_id == null)
                            if (stream_video_url.equalsIgnoreCase(""))
                                if (youtube_video_id.equalsIgnoreCase("") && youtube_playlist_id.equalsIgnoreCase("") && youtube_search_playlist_keyword.equalsIgnoreCase(""))
                                    return false;
                return true;

            case WEBSITE:

                if (website_url.equalsIgnoreCase(""))
                    return false;

                return true;

            case APPLICATION:

                // Package id, title and description are all required; the download URL is not
                // checked.
                if (application_package_id.equalsIgnoreCase("")
                        || full_title.equalsIgnoreCase("")
                        || description.equalsIgnoreCase(""))
                            return false;

                return true;

            case AFFLIATE:
                if (banner_url.equalsIgnoreCase("")
                        || full_title.equalsIgnoreCase("")
                        || description.equalsIgnoreCase("")
                        || website_url.equalsIgnoreCase(""))
                                return false;

                return true;

            case EARNING:
                // Needs a package id or a website URL, plus title and description; a website-only
                // earning entry with both texts passes.
                if ((application_package_id.equalsIgnoreCase("") && website_url.equalsIgnoreCase(""))
                        || full_title.equalsIgnoreCase("")
                        || description.equalsIgnoreCase(""))
                                return false;

                return true;

            default:
                // Side effect: any unrecognised mode is rewritten to video and then judged by the
                // video rule, so a later call takes the VIDEO branch directly.
                mode = VIDEO;
                if (diltv_id == null)
                if (planet_category_id == null || planet_channel_id == null)
                if (swift_id == null)
                if (stream_video_url.equalsIgnoreCase(""))
                if (youtube_video_id.equalsIgnoreCase("") && youtube_playlist_id.equalsIgnoreCase("") && youtube_search_playlist_keyword.equalsIgnoreCase(""))
                    return false;
                    return true;
        }
    }
    /**
     * Copies every known key present in the JSON into its field, leaving the fields of absent keys
     * at their current values; id and the child list are not read here. Returns false for a null
     * object or when a value has the wrong type.
     */
    public boolean parsing(JSONObject mainResponse){
        if (mainResponse == null) return false;
        try {
            if (mainResponse.has("is_ads"))
                is_ads = mainResponse.getBoolean("is_ads");



            if (mainResponse.has("is_system_browser"))
                is_system_browser = mainResponse.getBoolean("is_system_browser");



            if (mainResponse.has("is_play_in_youtube"))
                is_play_in_youtube = mainResponse.getBoolean("is_play_in_youtube");
            if (mainResponse.has("application_filename"))
                application_filename = mainResponse.getString("application_filename");


            if (mainResponse.has("name"))
                name = mainResponse.getString("name");

            if (mainResponse.has("sub_name"))
               sub_name = mainResponse.getString("sub_name");

            if (mainResponse.has("thumbnail_url"))
                thumbnail_url = mainResponse.getString("thumbnail_url");

            if (mainResponse.has("mode"))
                mode = mainResponse.getString("mode");


            if (mainResponse.has("satellite_url"))
                satellite_url = mainResponse.getString("satellite_url");
            if (mainResponse.has("satellite_data"))
                satellite_data = mainResponse.getString("satellite_data");



            // getInt throws on a value that cannot be read as a number, ending the whole parse at
            // that key.
            if (mainResponse.has("swift_id"))
                swift_id = mainResponse.getInt("swift_id");

            if (mainResponse.has("planet_category_id"))
                planet_category_id = mainResponse.getInt("planet_category_id");
            if (mainResponse.has("planet_channel_id"))
                planet_channel_id = mainResponse.getInt("planet_channel_id");

            if (mainResponse.has("diltv_id"))
                diltv_id = mainResponse.getInt("diltv_id");

            if (mainResponse.has("youtube_video_id"))
                youtube_video_id = mainResponse.getString("youtube_video_id");
            if (mainResponse.has("youtube_playlist_id"))
                youtube_playlist_id = mainResponse.getString("youtube_playlist_id");
            if (mainResponse.has("youtube_search_playlist_keyword"))
                youtube_search_playlist_keyword = mainResponse.getString("youtube_search_playlist_keyword");


            if (mainResponse.has("stream_video_url"))
                stream_video_url = mainResponse.getString("stream_video_url");
            if (mainResponse.has("is_youtube_download"))
                is_youtube_download = mainResponse.getBoolean("is_youtube_download");
            if (mainResponse.has("is_premium"))
                is_premium = mainResponse.getBoolean("is_premium");



            if (mainResponse.has("progress_downloading_message"))
                progress_downloading_message = mainResponse.getString("progress_downloading_message");
            if (mainResponse.has("progress_install_message"))
                progress_install_message = mainResponse.getString("progress_install_message");

            if (mainResponse.has("banner_url"))
                banner_url = mainResponse.getString("banner_url");



            if (mainResponse.has("website_url"))
                website_url = mainResponse.getString("website_url");

            if (mainResponse.has("referral_code"))
                referral_code = mainResponse.getString("referral_code");


            if (mainResponse.has("application_package_id"))
                application_package_id = mainResponse.getString("application_package_id");
            if (mainResponse.has("application_download_url"))
                application_download_url = mainResponse.getString("application_download_url");


            if (mainResponse.has("full_title"))
                full_title = mainResponse.getString("full_title");


            if (mainResponse.has("description"))
                description = mainResponse.getString("description");



        } catch (JSONException e) {
            // Fields assigned before the failing key keep their new values; the toast is shown
            // only when a context is available.
            if (Project_Settings.base_context != null)
            ErrorToaster.show(e, new StringBuilder("JSONException : "),Project_Settings.base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
            return false;
        }



        return true;
    }

    /**
     * Sets only the field named by keyname; parseThumbList calls it once per key while walking an
     * object. Returns true when the key is known and its value converted, and false for an unknown
     * key or a JSONException. Case labels match exactly, and keyname must be non-null because
     * switching on a null String throws NullPointerException.
     */
    public boolean parsing(JSONObject mainResponse, String keyname){
        boolean isSuccess = true;
        try {
            switch (keyname) {

                // Unlike the bulk overload, this one reads id, so JSON menu entries get their ids
                // only through this path.
                case "id":
                    id =   mainResponse.getInt(keyname);
                    return true;


                case "name":
                    name = mainResponse.getString(keyname);
                    return true;

                case "is_ads":
                    is_ads = mainResponse.getBoolean(keyname);
                    return true;


                case "sub_name":
                    sub_name = mainResponse.getString(keyname);
                    return true;

                case "thumbnail_url":
                    thumbnail_url = mainResponse.getString(keyname);
                    return true;

                case "mode":
                    mode = mainResponse.getString(keyname);
                    return true;


                case "swift_id":
                    swift_id = mainResponse.getInt(keyname);
                    return true;




                case "diltv_id":
                    diltv_id = mainResponse.getInt(keyname);
                    return true;


                case "planet_category_id":
                    planet_category_id = mainResponse.getInt(keyname);
                    return true;


                case "planet_channel_id":
                    planet_channel_id = mainResponse.getInt(keyname);
                    return true;


                case "youtube_video_id":
                    youtube_video_id = mainResponse.getString(keyname);
                    return true;
                case "youtube_playlist_id":
                    youtube_playlist_id = mainResponse.getString(keyname);
                    return true;

                case "youtube_search_playlist_keyword":
                    youtube_search_playlist_keyword = mainResponse.getString(keyname);
                    return true;


                case "stream_video_url":
                    stream_video_url = mainResponse.getString(keyname);
                    return true;

                case "is_youtube_download":
                    is_youtube_download = mainResponse.getBoolean(keyname);
                    return true;


                case "is_premium":
                    is_premium = mainResponse.getBoolean(keyname);
                    return true;






                case "satellite_data":
                    satellite_data = mainResponse.getString(keyname);
                    return true;


                case "satellite_url":
                    satellite_url = mainResponse.getString(keyname);
                    return true;


                case "is_system_browser":
                    is_system_browser = mainResponse.getBoolean(keyname);
                    return true;

                case "full_title":
                    full_title = mainResponse.getString(keyname);
                    return true;

                case "description":
                    description = mainResponse.getString(keyname);
                    return true;






                case "website_url":
                    website_url = mainResponse.getString(keyname);
                    return true;






                case "banner_url":
                    banner_url = mainResponse.getString(keyname);
                    return true;






                case "referral_code":
                    referral_code = mainResponse.getString(keyname);
                    return true;






                case "progress_downloading_message":
                    progress_downloading_message = mainResponse.getString(keyname);
                    return true;



                case "progress_install_message":
                    progress_install_message = mainResponse.getString(keyname);
                    return true;


                case "application_package_id":
                    application_package_id = mainResponse.getString(keyname);
                    return true;

                case "application_download_url":
                    application_download_url = mainResponse.getString(keyname);
                    return true;

                case "application_filename":
                    application_filename = mainResponse.getString(keyname);
                    return true;


                case "is_play_in_youtube":
                    is_play_in_youtube = mainResponse.getBoolean(keyname);
                    return true;



                // Unknown keys, such as names of nested objects, report false, which tells
                // parseThumbList to try the value as a nested entry.
                default:
                    isSuccess = false;

            }


        } catch (JSONException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }


}
