package com.drasanix.france.models.youtube;

import com.google.api.services.youtube.YouTube;

/**
 * Shared static YouTube key and client. Live_Streams_Setting.parsing() may replace the key.
 */
public class YoutubeApi {

    public static String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";


    //Global Youtube Api Object
    public static YouTube yt_DataApi;

}
