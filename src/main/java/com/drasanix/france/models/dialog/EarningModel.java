/*
 * A serializable holder for one earning entry: video, stream, website and app download targets,
 * text, a premium flag and flags for how links open.
 */
package com.drasanix.france.models.dialog;

import java.io.Serializable;

public class EarningModel implements Serializable {
    public String referral_code = "";
    public String youtube_video_id = "";
    public String stream_video_url = "";
    public String website_url = "";
    public String application_package_id = "";
    public String application_download_url = "";
    public String application_fileName = "";
    /**
     * Unlike the other strings, the two progress messages have non-empty defaults, so they show
     * even when the data does not set them.
     */
    public String progress_downloading_message = "APP Downloading";
    public String progress_install_message = "APP Install";
    public boolean is_premium = false;
    public String banner_url = "";
    public String full_title = "";
    public String description = "";
    public boolean is_system_browser=false;
    public boolean is_play_in_youtube=false;


    public EarningModel() {

    }


}
