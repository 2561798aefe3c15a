package com.drasanix.france.async.youtube;

import android.os.AsyncTask;
import android.util.Pair;

import com.drasanix.france.models.youtube.YoutubeApi;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the videos whose ids params[0] lists (comma-separated) with snippet, contentDetails and
 * statistics. The result has no next page token; it is null when the request fails.
 */
public class GetVideoDetailAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {

    public final YouTube youtube;

    public GetVideoDetailAsyncTask(YouTube youtube) {
        this.youtube = youtube;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        try {
            return new Pair<>(null, videos(youtube, Arrays.asList(params[0].split(","))));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static List<Video> videos(YouTube youtube, List<String> ids) throws IOException {
        return youtube.videos().list(Arrays.asList("snippet", "contentDetails", "statistics"))
                .setId(ids).setKey(YoutubeApi.YOUTUBE_API_KEY).execute().getItems();
    }
}
