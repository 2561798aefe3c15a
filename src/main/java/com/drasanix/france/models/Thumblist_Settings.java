/*
 * Holds the app-wide menu as static state and builds it either from a JSON menu or from a parsed
 * playlist. Both paths clear thumb_List and fill it with a Favorite tab, an All Channels tab and
 * further entries. parseThumbList walks JSON keys recursively and turns each object into a
 * ThumbModel, while the playlist path groups channels by group title and by country.
 * findThumbByName looks tabs up by trimmed, case-insensitive name, so later entries reuse existing
 * tabs. is_override gates both parsing methods, and reset restores it.
 */
package com.drasanix.france.models;

import android.widget.Toast;

import com.drasanix.france.jplaylistparser.playlist.Playlist;
import com.drasanix.france.jplaylistparser.playlist.PlaylistEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class Thumblist_Settings{
    /**
     * Gates both parsing overloads: once a JSON menu sets it false, later parses are skipped until
     * reset.
     */
    public static boolean is_override = true;

    /**
     * Name of the tab holding every leaf channel. A JSON menu may replace it, and an empty name
     * keeps the tab out of thumb_List.
     */
    public static String ALL_CHANNELS = "All Channels";

    public static int thumb_width = 80;

    public static boolean is_Password_Confirmed = false;


    /**
     * Top-level tabs and entries of the menu; parseThumbList adds the synthetic tabs straight into
     * it, so it must be non-null before parsing.
     */
    public static List<ThumbModel> thumb_List;


    /**
     * Builds one ThumbModel from the object's known keys and appends it to found_sub when it has
     * an id and a name and passes is_Detail_Ok. Unknown keys whose values are objects are parsed
     * recursively into the same found_sub, while "sub" builds the entry's own child list. For
     * example, {"a":{"id":3,"name":"News","mode":"website","website_url":"u"}} yields Favorite
     * (-2), All Channels (-1) and News (3) at top level, with News also in All Channels.
     */
    public static List<ThumbModel> parseThumbList(JSONObject mainResponse, List<ThumbModel> found_sub)  {

        ThumbModel thumbModel = null;

        if (mainResponse == null) return found_sub;

        if (!mainResponse.keys().hasNext()) return found_sub;

        try {
            Iterator<String> keys  =  mainResponse.keys();

            while (keys.hasNext()){
                String key = keys.next();

                // Created lazily on the first key, so any object with keys ends with one model,
                // even if none of its keys are known.
                if (thumbModel == null) thumbModel = new ThumbModel();

                 // This check ignores case, while the single-key parser matches field names
                 // exactly.
                 if (key.equalsIgnoreCase("sub")){
                    thumbModel.thumbList = parseThumbList(mainResponse.getJSONObject(key),new ArrayList<ThumbModel>());
                } else if (!thumbModel.parsing(mainResponse, key))
                    try {
                        // Values that are not objects throw here and are only logged, so top-level
                        // settings such as thumb_width are skipped at this step.
                        parseThumbList(mainResponse.getJSONObject(key),found_sub);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            }


            // Both flags are set before the entry is filed, so the Favorite tab reflects the
            // stored state.
            thumbModel.is_favorite = thumbModel.getStatusOfFavorite();
            thumbModel.is_password_protected = thumbModel.getStatusOfPassword();

            // The root object and any object without an id or name stop here and are not listed.
            if (thumbModel.id != null && thumbModel.name != null && !thumbModel.name.equalsIgnoreCase("")){

                // Tabs are looked up by name each time and created once per list; they go into
                // thumb_List even when found_sub is a child list.
                ThumbModel favorite_thumb = findThumbByName("Favorite");
                if (favorite_thumb == null){
                    favorite_thumb = new ThumbModel();
                    // Negative ids keep the synthetic tabs ahead of server ids once byId sorts
                    // the top-level list.
                    favorite_thumb.id = -2;
                    favorite_thumb.name = "Favorite";
                    favorite_thumb.thumbList = new ArrayList<>();
                    thumb_List.add(favorite_thumb);
                }

                ThumbModel all_channels_thumb = findThumbByName(ALL_CHANNELS);
                if (all_channels_thumb == null){
                    all_channels_thumb = new ThumbModel();
                    all_channels_thumb.id = -1;
                    all_channels_thumb.name = ALL_CHANNELS;
                    all_channels_thumb.thumbList = new ArrayList<>();
                    if (!ALL_CHANNELS.isEmpty())  thumb_List.add(all_channels_thumb);
                }

                // Only leaf entries go into All Channels and Favorite; entries with children are
                // listed in found_sub alone.
                if (thumbModel.is_Detail_Ok()){
                    if (thumbModel.thumbList == null || thumbModel.thumbList.size() == 0) {
                        all_channels_thumb.thumbList.add(thumbModel);
                        if (thumbModel.is_favorite){
                            favorite_thumb.thumbList.add(thumbModel);
                        }
                    }

                    found_sub.add(thumbModel);

                    // Re-sorting after each add keeps found_sub ordered by id at every step.
                    Collections.sort(found_sub, ThumbModel.byId);
                 }


            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (Project_Settings.base_context != null)
            ErrorToaster.show(e, new StringBuilder("getJsonMenu ERROR : "), Project_Settings.base_context, Toast.LENGTH_LONG);
        }

        // On a JSON error, the entries collected so far are still returned.
        return found_sub;
    }

    /**
     * Returns the first entry of thumb_List whose trimmed name equals the given one ignoring case,
     * or null when the list is null, empty or has no match.
     */
    public static ThumbModel findThumbByName(String name){
        ThumbModel thumbModel_found = null;

        if(thumb_List != null && thumb_List.size() > 0) for (int i = 0; i<thumb_List.size(); i++ ) {
            ThumbModel  thumb = thumb_List.get(i);
            if (thumb.name.trim().equalsIgnoreCase(name.trim())){
                thumbModel_found = thumb;
                break;
            }
        }
        return thumbModel_found;
    }

    public static void parsing(JSONObject mainResponse)  {
        // Checked before the object is read, so a JSON that sets is_override false still applies
        // its own settings and menu, but any later JSON is ignored.
        if (!is_override) return;

        try {

            if (mainResponse.has("is_override"))
                is_override = mainResponse.getBoolean("is_override");

            if (mainResponse.has("all_Channels_Tab_Name"))
                ALL_CHANNELS = mainResponse.getString("all_Channels_Tab_Name");

            if (mainResponse.has("thumb_width"))
                thumb_width = mainResponse.getInt("thumb_width");

            // Cleared before parsing so that repeated loads do not stack tabs; the list itself is
            // passed in as the top-level found_sub.
            if (thumb_List == null) thumb_List = new ArrayList<>();

            thumb_List.clear();

            thumb_List = parseThumbList(mainResponse,thumb_List);

       } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores is_override and the tab name and empties the menu; thumb_width and
     * is_Password_Confirmed keep their values.
     */
    public static void reset(){
        is_override = true;

        ALL_CHANNELS = "All Channels";

        if (thumb_List == null) thumb_List = new ArrayList<>();

        thumb_List.clear();

    }

    /**
     * Every playlist entry becomes a video channel in All Channels, and also in Favorite if it is
     * stored as a favorite. A copy goes under a tab named after its group title and another under
     * its country. Tabs appear in first-seen order with no ids and no sorting; an empty playlist
     * leaves thumb_List empty, without even the two fixed tabs.
     */
    public static void parsing(Playlist mainResponse)  {
        if (!is_override) return;

        if (thumb_List == null) thumb_List = new ArrayList<>();

        thumb_List.clear();

        for (int i =0; i < mainResponse.getPlaylistEntries().size(); i++ ) {
             PlaylistEntry playlistEntry =  mainResponse.getPlaylistEntries().get(i);

            ThumbModel favorite_thumb = findThumbByName("Favorite");
            if (favorite_thumb == null){
                favorite_thumb = new ThumbModel();
                 favorite_thumb.name = "Favorite";
                favorite_thumb.thumbList = new ArrayList<>();
                thumb_List.add(favorite_thumb);
            }
            ThumbModel all_channels_thumb = findThumbByName(ALL_CHANNELS);
            if (all_channels_thumb == null){
                all_channels_thumb = new ThumbModel();
                 all_channels_thumb.name = ALL_CHANNELS;
                all_channels_thumb.thumbList = new ArrayList<>();
                if (!ALL_CHANNELS.isEmpty())  thumb_List.add(all_channels_thumb);
            }

            // Only title, uri and logo are read from the entry; the mode is fixed to video.
            ThumbModel channel = new ThumbModel();
            channel.name = playlistEntry.get("title");
            channel.stream_video_url = playlistEntry.get("uri");
            channel.mode = ThumbModel.VIDEO;
            channel.thumbnail_url = playlistEntry.get("logo");
            all_channels_thumb.thumbList.add(channel);


            channel.is_favorite = channel.getStatusOfFavorite();
            channel.is_password_protected = channel.getStatusOfPassword();

            // The favorite check runs isMatch against this channel, so a match depends on its name
            // and stream URL.
            if (channel.is_favorite) favorite_thumb.thumbList.add(channel);



            if (playlistEntry.get("group_title") != null && !playlistEntry.get("group_title").equalsIgnoreCase("")) {




                // Names match case-insensitively, so a group titled "favorite" adds its channel to
                // the Favorite tab instead of creating a new one.
                ThumbModel groupName_thumb = findThumbByName(playlistEntry.get("group_title"));
                if (groupName_thumb == null) {
                    groupName_thumb = new ThumbModel();
                     groupName_thumb.name = playlistEntry.get("group_title").trim();
                    groupName_thumb.thumbList = new ArrayList<>();
                    thumb_List.add(groupName_thumb);
                }

                // A separate object from the All Channels one, with its favorite and password
                // flags left false.
                ThumbModel groupChannel = new ThumbModel();
                groupChannel.name = playlistEntry.get("title");
                groupChannel.stream_video_url = playlistEntry.get("uri");
                groupChannel.mode = ThumbModel.VIDEO;
                groupChannel.thumbnail_url = playlistEntry.get("logo");
                groupName_thumb.thumbList.add(groupChannel);
            }

            // Same grouping as for group_title, keyed by the entry's country.
            if (playlistEntry.get("country") != null && !playlistEntry.get("country").equalsIgnoreCase("")) {
                 ThumbModel country_thumb = findThumbByName(playlistEntry.get("country"));
                if (country_thumb == null) {
                    country_thumb = new ThumbModel();
                 country_thumb.name = playlistEntry.get("country").trim();
                    country_thumb.thumbList = new ArrayList<>();
                    thumb_List.add(country_thumb);
                }

                ThumbModel countryChannel = new ThumbModel();
                countryChannel.name = playlistEntry.get("title");
                countryChannel.stream_video_url = playlistEntry.get("uri");
                countryChannel.mode = ThumbModel.VIDEO;
                countryChannel.thumbnail_url = playlistEntry.get("logo");
                country_thumb.thumbList.add(countryChannel);
            }
        }

    }

}
