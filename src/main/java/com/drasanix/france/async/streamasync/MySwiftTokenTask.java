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
 * Asks the swift token server (the URL executed) for a token with the swift password and
 * plays the channel with it (encode tag "swift"); shows the channel error message when it gets none.
 */
public class MySwiftTokenTask extends AsyncTask<String, Void, String> {

    public final Context context;
    public final ThumbModel thumbModel;
    public final boolean isPremium;
    public final Integer swiftId;
    public final String streamUrl, title, thumbUrl;
    /** Set by Stream_Utils.update_Stream_Url: the new URL goes to it instead of a player. */
    public Callback_Manager callback;

    public MySwiftTokenTask(Context context, ThumbModel thumbModel, boolean isPremium, Integer swiftId, String streamUrl, String title, String thumbUrl) {
        this.context = context;
        this.thumbModel = thumbModel;
        this.isPremium = isPremium;
        this.swiftId = swiftId;
        this.streamUrl = streamUrl;
        this.title = title;
        this.thumbUrl = thumbUrl;
    }

    /** The channel URL without token: the one given, else swift_url + channel id + ".m3u8". */
    public String channelUrl() {
        if (streamUrl != null && !streamUrl.equalsIgnoreCase("")) return streamUrl;
        return Live_Streams_Setting.swift_url + swiftId + ".m3u8";
    }

    @Override
    protected String doInBackground(String... tokenUrl) {
        try {
            Live_Streams_Setting.swift_Data = Stream_Utils.readUrl(tokenUrl[0], "password=" + URLEncoder.encode(Live_Streams_Setting.swift_token_password, "UTF-8"));
            Live_Streams_Setting.swift_TokenData = new JSONObject(Live_Streams_Setting.swift_Data).getString("token");
            return channelUrl() + "?token=" + URLEncoder.encode(Live_Streams_Setting.swift_TokenData, "UTF-8");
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
        Stream_Utils.play_Stream(context, thumbModel, isPremium, url, title, thumbUrl, channelUrl(), Stream_Utils.SWIFT, callback);
    }
}
