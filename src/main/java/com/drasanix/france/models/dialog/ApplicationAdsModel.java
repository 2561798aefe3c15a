/*
 * A serializable holder for one promoted application: images, package id, download URL and file
 * name, text, website, browser flag, and the messages shown while downloading and installing.
 */
package com.drasanix.france.models.dialog;

import java.io.Serializable;

public class ApplicationAdsModel implements Serializable {
    public String thumb_url = "";
    public String image_url = "";
    public String package_id = "";
    public String download_url = "";
    public String filename = "";
    public String full_title = "";
    public String description = "";
    public String website_url = "";
    public boolean is_system_browser=false;
    public String progress_downloading_message = "";
    public String progress_install_message = "";

    public ApplicationAdsModel() {

    }


}
