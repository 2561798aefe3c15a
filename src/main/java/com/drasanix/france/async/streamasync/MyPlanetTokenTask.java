package com.drasanix.france.async.streamasync;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.stream.Live_Streams_Setting;
import com.drasanix.france.utils.Stream_Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Reads the planet categories (the URL executed), then the channels of the category
 * Live_Streams_Setting.planet_category_id, and plays the link of the channel planet_channel_id,
 * which carries the server's token (encode tag "planet"); shows the channel error message when
 * it finds none.
 */
public class MyPlanetTokenTask extends AsyncTask<String, Void, String> {

    public final Context context;
    public final ThumbModel thumbModel;
    public final boolean isPremium;
    public final String streamUrl, title, thumbUrl;
    /** Set by Stream_Utils.update_Stream_Url: the new URL goes to it instead of a player. */
    public Callback_Manager callback;

    public MyPlanetTokenTask(Context context, ThumbModel thumbModel, boolean isPremium, String streamUrl, String title, String thumbUrl) {
        this.context = context;
        this.thumbModel = thumbModel;
        this.isPremium = isPremium;
        this.streamUrl = streamUrl;
        this.title = title;
        this.thumbUrl = thumbUrl;
    }

    @Override
    protected String doInBackground(String... categoryUrl) {
        try {
            String itemUrl = find(Stream_Utils.readUrl(categoryUrl[0], null), "categories", Live_Streams_Setting.planet_category_id);
            if (itemUrl == null) return null;
            Live_Streams_Setting.planet_category_item_url = itemUrl;
            return find(Stream_Utils.readUrl(itemUrl, null), "channels", Live_Streams_Setting.planet_channel_id);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The "url" of the entry with the id in the list under the key, or null. */
    public static String find(String json, String key, Integer id) throws JSONException {
        JSONArray list = new JSONObject(json).getJSONArray(key);
        for (int i = 0; i < list.length(); i++) {
            if (id != null && list.getJSONObject(i).getInt("id") == id) return list.getJSONObject(i).getString("url");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String url) {
        if (url == null) {
            Toast.makeText(context, Live_Streams_Setting.channel_error_message, Toast.LENGTH_LONG).show();
            return;
        }
        Stream_Utils.play_Stream(context, thumbModel, isPremium, url, title, thumbUrl, streamUrl, Stream_Utils.PLANET, callback);
    }
}
