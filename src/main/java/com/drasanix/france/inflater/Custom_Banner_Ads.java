/*
 * Builds a view for one randomly drawn entry of Custom_Ads_Model.ads_List, either as a 50 dp
 * banner or as a full-height interstitial. The ad's flags pick a WebView first, then an image, and
 * otherwise a text view showing the title and description. The layout takes the ad's background
 * colour, and when the ad has a website the view gets a click that opens it. destroy tears down
 * the WebView if one was made.
 */
package com.drasanix.france.inflater;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasanix.france.models.ads.Custom_Ads_Model;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

import java.util.Random;

/**
 * One of the app's own ads (Custom_Ads_Model.ads_List, drawn at random): a web page, an image or the ad's title
 * and description on its colours. A click opens the ad's website.
 */
public class Custom_Banner_Ads extends RelativeLayout {

    public Custom_Ads_Model.Custom_Ads_Item item;
    public WebView webView;

    public Custom_Banner_Ads(Activity activity) {
        this(activity, false);
    }

    /** interstitial: the full-screen form, from the interstitial_* fields of the ad. */
    public Custom_Banner_Ads(Activity activity, boolean interstitial) {
        super(activity);
        // With no ads the layout stays empty and item stays null.
        if (Custom_Ads_Model.ads_List == null || Custom_Ads_Model.ads_List.isEmpty()) return;
        item = Custom_Ads_Model.ads_List.get(new Random().nextInt(Custom_Ads_Model.ads_List.size()));
        // A banner is 50 dp tall, converted to pixels for this screen; an interstitial fills its
        // parent.
        int height = interstitial ? LayoutParams.MATCH_PARENT : General_Utils.pxFromDp(activity, 50);
        View view;
        if (interstitial ? item.is_interstitial_webview : item.is_banner_webview) {
            webView = new WebView(activity);
            webView.loadUrl(interstitial ? item.interstitial_webview_url : item.banner_webview_url);
            view = webView;
        } else if (interstitial ? item.is_interstitial_imageView : item.is_banner_imageView) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            new ImageLoadGlide().imageLoad(interstitial ? item.interstitial_imageUrl : item.banner_imageUrl, image, activity, null);
            view = image;
        } else {
            TextView text = new TextView(activity);
            text.setText(item.title + "\n" + item.description);
            // text_title_color and background_color must be colour strings that Color.parseColor
            // accepts, such as #FF0000, or it throws IllegalArgumentException.
            text.setTextColor(Color.parseColor(item.text_title_color));
            text.setGravity(android.view.Gravity.CENTER);
            view = text;
        }
        setBackgroundColor(Color.parseColor(item.background_color));
        // An empty website_url leaves the view without a click listener.
        if (!item.website_url.isEmpty())
            view.setOnClickListener(v -> General_Utils.openBrowser(activity, Uri.parse(item.website_url)));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void destroy() {
        if (webView != null) webView.destroy();
        removeAllViews();
    }
}
