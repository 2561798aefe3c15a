/*
 * Fetches the next page of videos when a YoutubeListFrame's list scrolls to its last item. The
 * fetch uses the same three-way choice of request as the frame's first load. It reads the frame's
 * public fields searchKeyword, searchQuery, thumbPlaylistId, playlistId and youtube at the time of
 * each call, so changes the frame makes later affect the next page. Every result is handed to
 * YoutubeListFrame.appendPage together with the list this callback was created for. Showing the
 * spinner and the status text here is undone by appendPage once the request finishes.
 */
package com.drasanix.france.frames;

import android.util.Pair;

import com.google.api.services.youtube.model.Video;
import com.drasanix.france.async.youtube.GetPlaylistAsyncTask;
import com.drasanix.france.async.youtube.GetVideoDetailAsyncTask;
import com.drasanix.france.interface_mgr.Youtube_Callback_Manager;
import com.drasanix.france.models.youtube.PlaylistVideos;

import java.util.List;

public final class PlaylistLoadCallback implements Youtube_Callback_Manager {
    public final YoutubeListFrame frame;
    /**
     * Each adapter gets its own callback, so a page is always added to the list that the
     * requesting adapter was built on.
     */
    public final PlaylistVideos videos;

    public PlaylistLoadCallback(final YoutubeListFrame frame, final PlaylistVideos videos) {
        this.frame = frame;
        this.videos = videos;
    }

    @Override
    public final void onLastItem(int currentPos, String nextPageToken) {
        // Unlike loadVideos, this does not check swipeLoaderManager for null, so the frame must
        // have been built with a manager for paging to work.
        frame.swipeLoaderManager.setRefreshing(true);
        if(videos != null && videos.size() > 0){
            frame.statusText.setText("");
        }else{
            frame.statusText.setText("Loading...!");
        }
        // When a search keyword is set it takes priority. A non-empty searchQuery is sent in place
        // of the keyword, for example a query "cats" is sent instead of a keyword "music".
        if(frame.searchKeyword != null && !frame.searchKeyword.equalsIgnoreCase("")){
            String keyword = "";
            if(frame.searchQuery != null && !frame.searchQuery.equals("")){
                keyword = frame.searchQuery;
            }else {
                keyword = frame.searchKeyword;
            }

            new GetPlaylistAsyncTask(frame.youtube, keyword) {
                @Override public void onPostExecute(Pair<String,List<Video>> nextVideos) {
                    YoutubeListFrame.appendPage(frame ,videos, nextVideos);
                }
            }.execute(new String[]{videos.playlistId, videos.getNextPageToken()});

        }else if(frame.thumbPlaylistId != null && !frame.thumbPlaylistId.equalsIgnoreCase("")){
            // With no keyword, the thumb's playlist is paged, and searchQuery is passed as the
            // keyword, which may be empty.
            new GetPlaylistAsyncTask(frame.youtube, frame.searchQuery) {
                @Override public void onPostExecute(Pair<String,List<Video>> nextVideos) {
                    YoutubeListFrame.appendPage(frame, videos, nextVideos);
                }
            }.execute(new String[]{videos.playlistId, videos.getNextPageToken()});
        }else{
            // With neither a keyword nor a thumb playlist id, a video-detail request is made for
            // frame.playlistId; no page token is sent, so the same request is repeated.
            new GetVideoDetailAsyncTask(frame.youtube) {
                @Override public void onPostExecute(Pair<String,List<Video>> nextVideos) {
                    YoutubeListFrame.appendPage(frame, videos, nextVideos);
                }
            }.execute(new String[]{frame.playlistId});
        }
    }
}
