/*
 * A serializable holder for one affiliate entry: image URLs, title, description, website URL and a
 * flag for using the system browser.
 */
package com.drasanix.france.models.dialog;

import java.io.Serializable;

public class AffiliateAdsModel implements Serializable {
    public String thumb_url = "";
    public String banner_url = "";
    public String full_title = "";
    public String description = "";
    public String website_url = "";
    public boolean is_system_browser=false;

    public AffiliateAdsModel() {

    }


}
