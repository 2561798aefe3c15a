/*
 * Serializable record for one playlist: name, URL, optional default URL, result string, important
 * flag, timestamp, id and color. parsing copies name, URL and the important flag from JSON, and
 * isDetailsOK checks that a URL exists, deriving a name from it when none is set.
 */
package com.drasanix.france.models;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorToaster;

public class IPTVModel implements Serializable {
    public int id;
    public String playlist_Name = "", playlist_Url = "", default_Playlist_Url = "", result = "";
    public boolean important;
    public long timestamp;
    public int color = -1;

    public IPTVModel() {
    }

    /**
     * True only when playlist_Url is non-null and non-empty. As a side effect, it fills a missing
     * or empty name with URLUtil.guessFileName of the URL, so a URL ending in /list.m3u gives a
     * name like list.m3u. An empty URL returns false and leaves the name untouched.
     */
    public boolean isDetailsOK() {
        boolean isURL_OK = false;
        if (playlist_Url != null && !playlist_Url.equalsIgnoreCase("")) {
            isURL_OK = true;
            if (playlist_Name == null || playlist_Name.equalsIgnoreCase("")) {
                setPlaylist_Name(URLUtil.guessFileName(playlist_Url, null, null));
            }
        }
        return isURL_OK;
    }

    /**
     * Null input is ignored and only keys present are copied; the flag's JSON key is isImportant,
     * not the field name. A wrongly typed value stops the rest, and fields already read keep their
     * new values.
     */
    public void parsing(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {
            if (jsonObject.has("playlist_Name")) {
                setPlaylist_Name(jsonObject.getString("playlist_Name"));
            }
            if (jsonObject.has("playlist_Url")) {
                setPlaylist_Url(jsonObject.getString("playlist_Url"));
            }
            if (jsonObject.has("isImportant")) {
                setImportant(jsonObject.getBoolean("isImportant"));
            }
        } catch (JSONException e) {
            Context base_context = Project_Settings.base_context;
            if (base_context != null)
                ErrorToaster.show(e, new StringBuilder("JSONException : "), base_context, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    public String getPlaylist_Name() {
        return playlist_Name;
    }

    public void setPlaylist_Name(String playlist_Name) {
        this.playlist_Name = playlist_Name;
    }

    public String getPlaylist_Url() {
        return playlist_Url;
    }

    public void setPlaylist_Url(String playlist_Url) {
        this.playlist_Url = playlist_Url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Falls back to playlist_Url while no default is set. equalsIgnoreCase is called on the field,
     * so a null default makes this throw NullPointerException.
     */
    public String getDefault_Playlist_Url() {
        return default_Playlist_Url.equalsIgnoreCase("") ? playlist_Url : default_Playlist_Url;
    }

    public void setDefault_Playlist_Url(String default_Playlist_Url) {
        this.default_Playlist_Url = default_Playlist_Url;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
