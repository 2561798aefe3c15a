package com.drasanix.france.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.youtube.YoutubeDetailModel;

/**
 * Plays a YouTube video. There is no in-app YouTube player, so both forms open the YouTube app
 * (vnd.youtube:) and, where it is missing, the video's web page.
 */
public class Youtube_Utils {

    public static void playYoutubeVideo(Context context, ThumbModel thumb, boolean isPremium, String videoId, String title, String thumbUrl, boolean isPlayInYoutube) {
        playYoutubeVideo(context, videoId);
    }

    public static void playYoutubeVideo(Context context, YoutubeDetailModel video, boolean isPlayInYoutube, boolean isYoutubeDownload) {
        playYoutubeVideo(context, video.get_VIDEO_ID());
    }

    static void playYoutubeVideo(Context context, String videoId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
        // NEW_TASK lets a context that is not an Activity start them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        httpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(httpIntent);
        }
    }
}
