package com.drasanix.france.async.streamasync;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.stream.Live_Streams_Setting;
import com.drasanix.france.utils.Stream_Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Asks the dhamaka token server (the URL executed) for a token with the dhamaka password and
 * plays the diltv channel with it (encode tag "diltv"); shows the channel error message when it
 * gets none.
 */
public class MyDiltvTokenTask extends AsyncTask<String, Void, String> {

    public final Context context;
    public final ThumbModel thumbModel;
    public final boolean isPremium;
    public final Integer diltvId;
    public final String streamUrl, title, thumbUrl;
    /** Set by Stream_Utils.update_Stream_Url: the new URL goes to it instead of a player. */
    public Callback_Manager callback;

    public MyDiltvTokenTask(Context context, ThumbModel thumbModel, boolean isPremium, Integer diltvId, String streamUrl, String title, String thumbUrl) {
        this.context = context;
        this.thumbModel = thumbModel;
        this.isPremium = isPremium;
        this.diltvId = diltvId;
        this.streamUrl = streamUrl;
        this.title = title;
        this.thumbUrl = thumbUrl;
    }

    /**
     * The channel URL without token: the one given, else the dhamaka (or else the pak) diltv URL +
     * channel id + ".m3u8".
     */
    public String channelUrl() {
        if (streamUrl != null && !streamUrl.equalsIgnoreCase("")) return streamUrl;
        return (Live_Streams_Setting.diltv_dhamaka_url.equalsIgnoreCase("") ? Live_Streams_Setting.diltv_pak_url : Live_Streams_Setting.diltv_dhamaka_url) + diltvId + ".m3u8";
    }

    @Override
    protected String doInBackground(String... tokenUrl) {
        try {
            Live_Streams_Setting.diltv_Data = Stream_Utils.readUrl(tokenUrl[0], "password=" + URLEncoder.encode(Live_Streams_Setting.dhamaka_token_password, "UTF-8"));
            Live_Streams_Setting.diltv_TokenData = new JSONObject(Live_Streams_Setting.diltv_Data).getString("token");
            return channelUrl() + "?token=" + URLEncoder.encode(Live_Streams_Setting.diltv_TokenData, "UTF-8");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String url) {
        if (url == null) {
            Toast.makeText(context, Live_Streams_Setting.channel_error_message, Toast.LENGTH_LONG).show();
            return;
        }
        Stream_Utils.play_Stream(context, thumbModel, isPremium, url, title, thumbUrl, channelUrl(), Stream_Utils.DILTV, callback);
    }
}
