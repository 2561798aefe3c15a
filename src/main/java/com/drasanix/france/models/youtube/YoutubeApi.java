package com.drasanix.france.models.youtube;

import com.google.api.services.youtube.YouTube;

/**
 * Shared static YouTube key, root URL and client. Live_Streams_Setting.parsing() may replace the key
 * and the root URL.
 */
public class YoutubeApi {

    public static String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static String ROOT_URL = YouTube.DEFAULT_ROOT_URL;


    //Global Youtube Api Object
    public static YouTube yt_DataApi;

}
