/*
 * Shows the YouTube videos for one thumb in a grid and loads them page by page through a YouTube
 * Data API client. onCreateView builds the client and the grid and then calls loadingData.
 * loadVideos binds a new adapter over a PlaylistVideos list, with a PlaylistLoadCallback that
 * fetches further pages, and can start the first request itself. Every request, whether the first
 * or a later page, ends in the static appendPage. appendPage turns each Video into a
 * YoutubeDetailModel with a readable duration and grouped counts, appends it, keeps the next-page
 * token and tells the adapter. Three fields pick which request is made, in this order:
 * searchKeyword (overridden by searchQuery), then thumbPlaylistId, then a video-detail lookup.
 * These fields are public because PlaylistLoadCallback reads them too.
 */
package com.drasanix.france.frames;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatistics;
import com.drasanix.france.R;
import com.drasanix.france.adapter.youtube.YoutubeListAdapter;
import com.drasanix.france.async.youtube.GetPlaylistAsyncTask;
import com.drasanix.france.async.youtube.GetVideoDetailAsyncTask;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.interface_mgr.Swipable_Loader_Manager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.youtube.PlaylistVideos;
import com.drasanix.france.models.youtube.YoutubeApi;
import com.drasanix.france.models.youtube.YoutubeDetailModel;
import com.drasanix.france.utils.General_Utils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.YoutubeListScrollListener;

public class YoutubeListFrame extends Fragment
{
    public Window window;
    public View rootView;
    public YouTube youtube;
    public ThumbModel thumb;

    /**
     * This is copied from the thumb in the constructor and decides whether the playlist branch is
     * used.
     */
    public String thumbPlaylistId = "";
    /**
     * playlistId is set to thumbPlaylistId in onCreateView; searchKeyword comes from the thumb
     * and, when it is not empty, selects the search branch.
     */
    public String playlistId, searchKeyword = "";
    public PlaylistVideos videos;
    public TextView statusText;
    public RecyclerView recyclerView;
    public YoutubeListAdapter adapter;
    public final GsonFactory jsonFactory = new GsonFactory();
    public final HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();

    /**
     * Groups digits in threes with no decimals, for example 1234567 becomes "1,234,567". It is
     * shared by all instances and is only used from appendPage.
     */
    public static final DecimalFormat countFormat = new DecimalFormat("#,###,###");

    /**
     * This shared map is filled again for every video in appendPage; putting the same seven keys
     * each time just overwrites them, so it always holds seven entries.
     */
    public static final HashMap<String,String> durationPatterns = new HashMap();
    /**
     * Matches one digit that has a non-digit on each side, so single digits get a leading zero and
     * digits already in a pair are left alone.
     */
    public static final String padPattern = "(?<=[^\\d])(\\d)(?=[^\\d])";
    public static final String padReplacement  ="0$1";

    public static final String EXTRA_PLAYLIST_ID = "playlist_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SEARCH_KEYWORD = "search_keyword";

    /**
     * The latest text from the search box. It affects only the requests made after it is set, not
     * the list already loaded.
     */
    public String searchQuery = "";
    public Swipable_Loader_Manager swipeLoaderManager;

    /**
     * The thumb provides both the playlist id and the search keyword, and these decide which
     * request loadVideos makes. The no-argument constructor leaves thumb, both ids and
     * swipeLoaderManager unset.
     */
    @SuppressLint("ValidFragment")
    public YoutubeListFrame(ThumbModel thumb, Swipable_Loader_Manager swipeLoaderManager)
    {
        this.thumb = thumb;
        thumbPlaylistId = thumb.youtube_playlist_id;
        this.swipeLoaderManager = swipeLoaderManager;
        searchKeyword = thumb.youtube_search_playlist_keyword;
    }

    public YoutubeListFrame()
    {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), General_Utils.recyclevieeNoOfColumns(getContext())));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The crash handler is registered again on every view creation, before any other setup.
        rootView = inflater.inflate(R.layout.frame_youtube_list, container, false);

        HandleAppCrash.deploy(getContext(), CrashReportActivity.class);

        window = getActivity().getWindow();
        // Asks the window to draw the system bar backgrounds itself and turns off the translucent
        // status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The client has no request initializer; it uses the root URL from YoutubeApi and the app
        // name taken from resources.
        youtube =  new YouTube
                .Builder(httpTransport, jsonFactory, null).setRootUrl(YoutubeApi.ROOT_URL)
                .setApplicationName(getResources().getString(R.string.app_name)).build();
        // The new client is also published in a static field, so other code can use the same
        // instance.
        YoutubeApi.yt_DataApi = youtube;

        playlistId = thumbPlaylistId;

        recyclerView = rootView.findViewById(R.id.youtube_recycler_view);
        statusText = rootView.findViewById(R.id.txt_Status);
        recyclerView.setHasFixedSize(true);

        if (recyclerView != null) {

            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), General_Utils.recyclevieeNoOfColumns(getContext())));
        }


        recyclerView.addOnScrollListener(new YoutubeListScrollListener(this));
        // loadingData needs recyclerView and statusText, so it has to run after both are found.
        loadingData();

        return rootView;
    }



    /**
     * If a list already exists, a new adapter is bound to it and no request is made; otherwise a
     * new, empty list is created and the first page is requested.
     */
    public void loadingData()
    {
        if(videos != null){
            loadVideos(videos, false);
        }else{
            videos = new PlaylistVideos(playlistId, thumb);
            loadVideos(videos, true);
        }
    };


    /**
     * Always drops the current list and asks for the first page again, using whatever searchQuery
     * is set now.
     */
    public void reloadingData()
    {
        videos = new PlaylistVideos(playlistId, thumb);
        loadVideos(videos, true);
    };

    /**
     * Filters only the rows the adapter already has and makes no request; the saved query is used
     * by the next fetch.
     */
    public void filter(String text){
        this.searchQuery = text;
        if(adapter != null){
            adapter.getFilter().filter(text);
        }
    }


    /**
     * Filters the current adapter and then reloads, which binds a new adapter and fetches again
     * using the new query.
     */
    public void onQueryTextChange(String newText) {
        this.searchQuery = newText;
        if(adapter != null){
            adapter.getFilter().filter(newText);
        }
        reloadingData();
    }

    public boolean isEmpty()
    {
        // A null list counts as empty, so this is also safe to call before loading and after
        // onDestroy.
        return videos == null || videos.size() <= 0;
    }

    public void updateContent()
    {
        // This expects adapter to be set whenever videos is, which holds because loadVideos sets
        // the adapter right after a list is assigned.
        if(videos != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A new adapter is bound on every call, even for a list that already exists. The first request
     * is made only when loadFirst is true; later pages come from the adapter through
     * PlaylistLoadCallback.
     */
    public final void loadVideos(final PlaylistVideos videos, boolean loadFirst) {
        if(swipeLoaderManager != null){
            swipeLoaderManager.setRefreshing(true);
            if(videos != null && videos.size() > 0){
                statusText.setText("");
            }else{
                statusText.setText("Loading...!");
            }
        }
        adapter = new YoutubeListAdapter(videos, new PlaylistLoadCallback(this, videos), getContext());
        recyclerView.setAdapter(adapter);

        if(loadFirst){
            // This has the same priority as PlaylistLoadCallback: keyword search first, then the
            // thumb's playlist, then a video-detail lookup for playlistId.
            if(searchKeyword != null && !searchKeyword.equalsIgnoreCase("")){
                String keyword = "";
                if(searchQuery != null && !searchQuery.equals("")){
                    keyword = searchQuery;
                }else {
                    keyword = searchKeyword;
                }

                new GetPlaylistAsyncTask(youtube, keyword) {
                    @Override public void onPostExecute(Pair<String,List<Video>> nextVideos) {
                        appendPage(YoutubeListFrame.this, videos, nextVideos);
                    }
                }.execute(new String[]{videos.playlistId, videos.getNextPageToken()});

            }else if(thumbPlaylistId != null && !thumbPlaylistId.equalsIgnoreCase("")){
                new GetPlaylistAsyncTask(youtube, searchQuery) {
                    @Override public void onPostExecute(Pair<String,List<Video>> nextVideos) {
                        appendPage(YoutubeListFrame.this, videos, nextVideos);
                    }
                }.execute(new String[]{videos.playlistId, videos.getNextPageToken()});
            }else{
                new GetVideoDetailAsyncTask(youtube) {
                    @Override public void onPostExecute(Pair<String,List<Video>> nextVideos) {
                        appendPage(YoutubeListFrame.this, videos, nextVideos);
                    }
                }.execute(new String[]{playlistId});
            }
        }
    }

    /**
     * Turns one page of API results into display models and adds them to the given list. A null
     * page means the request failed: the spinner stops and the status shows "Try Again". This
     * method is static and receives the frame explicitly, so the frame and PlaylistLoadCallback
     * can share it.
     */
    public static void appendPage(YoutubeListFrame frame, PlaylistVideos videos, Pair<String,List<Video>> nextVideos){
        if(frame.swipeLoaderManager != null){
            frame.swipeLoaderManager.setRefreshing(false);
        }
        if(nextVideos != null) {
            frame.statusText.setText("");
            // The size is taken before anything is added, so it is the position where the new rows
            // start.
            int size = videos.size();
            // Storing the token here is what lets the next scroll request continue from this page.
            videos.setNextPageToken(nextVideos.first);
            for(int i=0; i< nextVideos.second.size(); i++){
                Video video = nextVideos.second.get(i);
                VideoSnippet snippet = video.getSnippet();
                VideoContentDetails contentDetails = video.getContentDetails();
                VideoStatistics statistics = video.getStatistics();

                YoutubeDetailModel detailModel = new YoutubeDetailModel();
                detailModel.set_VIDEO_TITLE(snippet.getTitle());
                detailModel.set_VIDEO_ID(video.getId());
                detailModel.set_VIDEO_DESC(snippet.getDescription());
                // The high-quality thumbnail URL is used, so snippet, thumbnails and the high
                // entry must all be present.
                detailModel.set_VIDEO_IMAGE_URL(snippet.getThumbnails().getHigh().getUrl());

                String duration = contentDetails.getDuration();
                durationPatterns.put("PT(\\d\\d)S","00:$1");
                durationPatterns.put("PT(\\d\\d)M","$1:00");
                durationPatterns.put("PT(\\d\\d)H","$1:00:00");
                durationPatterns.put("PT(\\d\\d)M(\\d\\d)S","$1:$2");
                durationPatterns.put("PT(\\d\\d)H(\\d\\d)S","$1:00:$2");
                durationPatterns.put("PT(\\d\\d)H(\\d\\d)M","$1:$2:00");
                durationPatterns.put("PT(\\d\\d)H(\\d\\d)M(\\d\\d)S","$1:$2:$3");
                // Pad single digits so the ISO 8601 duration matches the two-digit patterns
                String disTime = duration.replaceAll(padPattern,padReplacement);
                String pattern = null;
                for(String key : durationPatterns.keySet()){
                    if(Pattern.matches(key, disTime)){
                        pattern = key;
                        break;
                    }
                }
                // Any duration that fits none of the keys shows "Live". For example, "P1DT2H" pads
                // to "P01DT02H", which fits no key, and hours of three digits fit no key either.
                if (pattern != null)
                {
                    disTime = disTime.replaceAll(pattern, durationPatterns.get(pattern));
                }
                else
                {
                    disTime = "Live";
                }

                detailModel.set_VIDEO_DURATION(disTime);

                // A missing count is shown as "0" rather than left empty; the same applies to
                // likes, dislikes and favorites below.
                if(statistics.getViewCount() != null){
                    detailModel.set_VIDEO_VIEW_COUNT(countFormat.format(statistics.getViewCount()));
                }else{
                    detailModel.set_VIDEO_VIEW_COUNT(countFormat.format(0));
                }

                if(statistics.getLikeCount() != null){
                    detailModel.set_VIDEO_LIKE_COUNT(countFormat.format(statistics.getLikeCount()));
                }else{
                    detailModel.set_VIDEO_LIKE_COUNT(countFormat.format(0));
                }

                if(statistics.getDislikeCount() != null){
                    detailModel.set_VIDEO_DISLIKE_COUNT(countFormat.format(statistics.getDislikeCount()));
                }else{
                    detailModel.set_VIDEO_DISLIKE_COUNT(countFormat.format(0));
                }

                if(statistics.getFavoriteCount() != null){
                    detailModel.set_VIDEO_FAVORITE_COUNT(countFormat.format(statistics.getFavoriteCount()));
                }else{
                    detailModel.set_VIDEO_FAVORITE_COUNT(countFormat.format(0));
                }

                detailModel.set_IS_YOUTUBE_DOWNLOAD(frame.thumb.is_youtube_download);
                // New rows always start as not favorite; the download flag is taken from the
                // frame's thumb.
                detailModel.set_IS_FAVORITE(false);
                videos.add(detailModel);

            }
            // The list can only still be empty here if this page, and every page before it,
            // returned no videos.
            if(videos.size() == 0){
                frame.statusText.setText("Try Again...!");
            }
            // A page for a list that reloadingData has since replaced is not shown.
            if(frame.adapter != null && videos == frame.videos){
                // Example: with 20 rows already present and 10 new videos, positions 20 to 29 are
                // reported as inserted.
                frame.adapter.notifyItemRangeInserted(size, nextVideos.second.size());
            }
        } else {
            frame.statusText.setText("Try Again");
        }
    }

    @Override
    public void onDestroy() {
        if(recyclerView != null){
            recyclerView.clearOnScrollListeners();
        }
        recyclerView = null;
        videos = null;
        youtube = null;
        adapter = null;
        rootView = null;
        window = null;
        super.onDestroy();
    }

}
