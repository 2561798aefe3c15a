/*
 * Serializable holder for one ad entry's thumbnail, banner, title, description, link and browser
 * choice.
 */
package com.drasanix.france.models.dialog;

import java.io.Serializable;

public class WebAndVideoAdsModel implements Serializable {

	// WebAndVideoAdsModel
	public String thumb_url = "";

	public String banner_url = "";
	public String full_title = "";
	public String description = "";
	public String website_url = "";
	public boolean is_system_browser = false;

}
