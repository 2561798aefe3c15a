package com.drasanix.france.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drasanix.france.async.streamasync.MyDiltvTokenTask;
import com.drasanix.france.async.streamasync.MyPlanetTokenTask;
import com.drasanix.france.async.streamasync.MySwiftTokenTask;
import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.dialog.support.OtherPlayerModel;
import com.drasanix.france.models.stream.Live_Streams_Setting;
import com.drasanix.france.models.stream.Video_Player_Settings_Model;
import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.player.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Opens a stream in the chosen player and resolves the tokenised URLs of the token channels.
 * The encode tag names the token scheme of a stream ("" for a plain URL).
 */
public class Stream_Utils {

    public static final String PLANET = "planet";
    public static final String DILTV = "diltv";
    public static final String SWIFT = "swift";

    /**
     * Hands the URL to the callback when there is one (a refresh); otherwise opens the player of
     * OtherPlayerModel.CURRENT_PLAYER: the JC player over the current screen, a bought player app,
     * or ExoVideoPlayer.
     */
    public static void play_Stream(Context context, ThumbModel thumb, boolean isPremium, String streamUrl, String title,
                                   String thumbUrl, String withoutEncodeStreamUrl, String encodeTag, Callback_Manager callback) {
        if (callback != null) {
            callback.updated_Stream_Url_Ready(streamUrl);
            return;
        }
        // The trial texts show only in ExoVideoPlayer, so a stream under them plays there.
        boolean trial = Video_Player_Settings_Model.is_trial_version && !isPremium;
        if (!trial && OtherPlayerModel.CURRENT_PLAYER == OtherPlayerModel.ANDROID_PLAYER && context instanceof Activity) {
            ThumbModel stream = new ThumbModel();
            stream.stream_video_url = streamUrl;
            stream.name = title;
            stream.thumbnail_url = thumbUrl;
            JCVideoPlayerStandard jcPlayer = new JCVideoPlayerStandard(context);
            ((Activity) context).addContentView(jcPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            jcPlayer.setUp(context, stream, true, "", 2, withoutEncodeStreamUrl, title, "");
            jcPlayer.startVideo();
            return;
        }
        Intent intent;
        if (!trial && OtherPlayerModel.CURRENT_PLAYER == OtherPlayerModel.OTHER_PLAYER && Supports_Availability_Model.is_purchased_other_player) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(streamUrl), "video/*");
        } else {
            intent = new Intent(context, ExoVideoPlayer.class);
            intent.putExtra(ExoVideoPlayer.EXTRA_THUMB_MODEL, thumb);
            intent.putExtra(ExoVideoPlayer.EXTRA_STREAM_TITLE, title);
            intent.putExtra(ExoVideoPlayer.EXTRA_STREAM_URL, streamUrl);
            intent.putExtra(ExoVideoPlayer.EXTRA_THUMB_URL, thumbUrl);
            intent.putExtra(ExoVideoPlayer.EXTRA_WITHOUT_STREAM_ENCODE_URL, withoutEncodeStreamUrl);
            intent.putExtra(ExoVideoPlayer.EXTRA_ENCODE_TAG, encodeTag);
            intent.putExtra(ExoVideoPlayer.EXTRA_IS_PREMIUM, isPremium);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No player app is installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a playable URL again from the URL without token: a plain URL comes back as it is,
     * a token channel asks its token server anew. The URL reaches callback.updated_Stream_Url_Ready
     * on the main thread. forCast is true when the URL is for the cast app; it resolves alike.
     */
    public static void update_Stream_Url(Activity activity, ThumbModel thumb, boolean isPremium, String withoutEncodeStreamUrl,
                                         String title, String thumbUrl, String encodeTag, boolean forCast, Callback_Manager callback) {
        if (SWIFT.equalsIgnoreCase(encodeTag)) {
            MySwiftTokenTask task = new MySwiftTokenTask(activity, thumb, isPremium, null, withoutEncodeStreamUrl, title, thumbUrl);
            task.callback = callback;
            task.execute(Live_Streams_Setting.swift_token_url);
        } else if (DILTV.equalsIgnoreCase(encodeTag)) {
            MyDiltvTokenTask task = new MyDiltvTokenTask(activity, thumb, isPremium, null, withoutEncodeStreamUrl, title, thumbUrl);
            task.callback = callback;
            task.execute(Live_Streams_Setting.dhamaka_token_url);
        } else if (PLANET.equalsIgnoreCase(encodeTag)) {
            MyPlanetTokenTask task = new MyPlanetTokenTask(activity, thumb, isPremium, withoutEncodeStreamUrl, title, thumbUrl);
            task.callback = callback;
            task.execute(Live_Streams_Setting.planet_category_url);
        } else {
            play_Stream(activity, thumb, isPremium, withoutEncodeStreamUrl, title, thumbUrl, withoutEncodeStreamUrl, encodeTag, callback);
        }
    }

    /** The body of a GET, or of a POST of postBody when it is not null; IOException on a status other than 200. */
    public static String readUrl(String url, String postBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        if (postBody != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            try (InputStream in = connection.getInputStream()) {
                return readText(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The rest of the stream as UTF-8 text. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Copies the rest of the stream (InputStream.transferTo needs Android 13). */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }
}
