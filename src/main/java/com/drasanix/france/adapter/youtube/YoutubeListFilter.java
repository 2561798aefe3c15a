/*
 * Filters a playlist's videos by title for YoutubeListAdapter. The constraint is uppercased and
 * split on whitespace, and a video is kept only if its uppercased title contains every token. An
 * empty constraint publishes the source list unchanged.
 */
package com.drasanix.france.adapter.youtube;

import android.widget.Filter;

import com.drasanix.france.models.youtube.PlaylistVideos;
import com.drasanix.france.models.youtube.YoutubeDetailModel;

public class YoutubeListFilter extends Filter {

    public final YoutubeListAdapter adapter;
    public final PlaylistVideos videos;

    public YoutubeListFilter(PlaylistVideos videos, YoutubeListAdapter adapter) {
        this.adapter = adapter;
        this.videos = videos;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        final FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {

            String allSearchString = constraint.toString();

            // "live paris" becomes ["LIVE","PARIS"], which keeps "Paris Live Show" but drops
            // "Paris Tour". Doubled or leading spaces yield empty tokens, and these match every
            // title.
            String[] allFilterStrings = allSearchString.toUpperCase().split("\\s");

            // The result carries the source's playlistId and thumbModel, which the adapter reads
            // on click.
            final PlaylistVideos filterList = new PlaylistVideos(videos.playlistId, videos.thumbModel);
            for (int i = 0; i < videos.size(); i++) {

                final YoutubeDetailModel video = videos.get(i);

                Boolean found = false;
                for (Integer stringIndex = 0; stringIndex < allFilterStrings.length; stringIndex++) {
                    String s = allFilterStrings[stringIndex];
                    // The first missing token rejects the video, so all tokens must match.
                    if (!video.get_VIDEO_TITLE().toUpperCase().contains(s)) {
                        found = false;
                        break;
                    } else
                        found = true;
                }
                if (found)
                    filterList.add(video);

            }
            results.count = filterList.size();
            results.values = filterList;
        } else {
            results.count = videos.size();
            results.values = videos;
        }
        return results;
    }


    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Only the adapter's displayed list is replaced; this filter keeps searching the same
        // source list.
        adapter.mPlaylistVideos = (PlaylistVideos) results.values;
        adapter.notifyDataSetChanged();
    }
}
