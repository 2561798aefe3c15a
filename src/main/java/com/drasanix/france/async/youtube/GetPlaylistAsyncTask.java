package com.drasanix.france.async.youtube;

import android.os.AsyncTask;
import android.util.Pair;

import com.drasanix.france.models.youtube.YoutubeApi;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one page of videos: a search for keyword when it is non-empty, otherwise the items of the
 * playlist params[0]. params[1] is the page token (null for the first page). The result is the next
 * page token and the videos with snippet, contentDetails and statistics, or null when a request fails.
 */
public class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {

    public static final long MAX_RESULTS = 10;
    public final YouTube youtube;
    public final String keyword;

    public GetPlaylistAsyncTask(YouTube youtube, String keyword) {
        this.youtube = youtube;
        this.keyword = keyword;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        try {
            List<String> ids = new ArrayList<>();
            String nextPageToken;
            if (keyword != null && !keyword.equals("")) {
                SearchListResponse response = youtube.search().list(Collections.singletonList("id"))
                        .setQ(keyword).setType(Collections.singletonList("video")).setPageToken(params[1])
                        .setMaxResults(MAX_RESULTS).setKey(YoutubeApi.YOUTUBE_API_KEY).execute();
                for (SearchResult result : response.getItems()) {
                    ids.add(result.getId().getVideoId());
                }
                nextPageToken = response.getNextPageToken();
            } else {
                PlaylistItemListResponse response = youtube.playlistItems().list(Collections.singletonList("contentDetails"))
                        .setPlaylistId(params[0]).setPageToken(params[1])
                        .setMaxResults(MAX_RESULTS).setKey(YoutubeApi.YOUTUBE_API_KEY).execute();
                for (PlaylistItem item : response.getItems()) {
                    ids.add(item.getContentDetails().getVideoId());
                }
                nextPageToken = response.getNextPageToken();
            }
            // A page without ids needs no detail request (videos.list without an id is refused).
            return new Pair<>(nextPageToken, ids.isEmpty() ? new ArrayList<Video>() : GetVideoDetailAsyncTask.videos(youtube, ids));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
