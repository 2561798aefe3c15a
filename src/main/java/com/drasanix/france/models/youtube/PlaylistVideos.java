/*
 * A list of video entries for one playlist that also carries the token for loading the next page
 * and the thumbnail model the list was built from.
 */
package com.drasanix.france.models.youtube;

import com.drasanix.france.models.ThumbModel;

import java.util.ArrayList;

public class PlaylistVideos extends ArrayList<YoutubeDetailModel> {

    public final String playlistId;

    //Lazy Loading
    public String nextPageToken;

    //Thumb Model
    public ThumbModel thumbModel ;
    public boolean is_play_in_youtube;

    public PlaylistVideos(String playlistId, ThumbModel thumbModel) {
        super();
        this.playlistId = playlistId;
        this.thumbModel = thumbModel;
        // The flag is copied once, so later changes to thumbModel.is_play_in_youtube do not reach
        // this list; a null thumbModel leaves it false.
        if (thumbModel != null) {
            is_play_in_youtube = thumbModel.is_play_in_youtube;
        }
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

}
