/*
 * Shows the social settings as a small dialog: the layout's banner and Yes button are hidden, No
 * becomes a CLOSE button that finishes the screen, and the title and message come from
 * SocialModel. onCreate then calls addLink once per network. Each call picks one URL and, when one
 * is left, inserts a button that opens it through General_Utils.openBrowser. The buttons sit above
 * the last child of the message's parent, in the order of the calls.
 */
package com.drasanix.france.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.SocialModel;
import com.drasanix.france.utils.General_Utils;

/**
 * Dialog-styled activity with one button per social link of SocialModel, opened from ExitPopup.
 */
public class SocialPopup extends AppCompatActivity {

    /**
     * Parent of the description text; it must be set before any addLink call, because each call
     * inserts into it.
     */
    public ViewGroup linkContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        // Other code reads the current screen from Project_Settings.context;
        // DataParsing_Utils.notificationModeDataParsing waits until it is set.
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        findViewById(R.id.rl_banner_container).setVisibility(View.GONE);
        findViewById(R.id.btn_Yes).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.img_Icon)).setImageResource(R.drawable.ic_public_black_24dp);
        ((TextView) findViewById(R.id.txt_Title)).setText(SocialModel.social_title);
        TextView descriptionText = findViewById(R.id.txt_Description);
        descriptionText.setText(SocialModel.social_message);
        Button closeButton = findViewById(R.id.btn_No);
        closeButton.setText("CLOSE");
        closeButton.setOnClickListener(view -> finish());

        // The buttons go between the message and the button row.
        linkContainer = (ViewGroup) descriptionText.getParent();
        // The networks given an empty web URL always keep their page URL, even when no installed
        // app can open it.
        addLink("Facebook", SocialModel.facebook_page_url, SocialModel.facebook_url);
        addLink("Telegram", SocialModel.telegram_url, "");
        addLink("Instagram", SocialModel.instagram_url, "");
        addLink("Twitter", SocialModel.twitter_url, "");
        addLink("YouTube", SocialModel.youtube_url, "");
        addLink("Google+", SocialModel.google_plus_url, "");
        addLink("LinkedIn", SocialModel.linkedin_page_url, SocialModel.linkedin_url);
    }

    /** The page link (meant for the network's own app) when something can open it, else the web link; none when both are empty. */
    public void addLink(String name, String pageUrl, String webUrl) {
        // resolveActivity returns non-null only when some installed activity handles a VIEW of
        // this URI.
        boolean pageOpens = !pageUrl.equalsIgnoreCase("")
                && new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)).resolveActivity(getPackageManager()) != null;
        // Example: a page URL that no app resolves and a non-empty web URL give the web URL; with
        // an empty web URL the page URL is kept.
        String url = pageOpens || webUrl.equalsIgnoreCase("") ? pageUrl : webUrl;
        if (url.equalsIgnoreCase("")) return;
        Button button = new Button(this);
        button.setText(name);
        button.setOnClickListener(view -> General_Utils.openBrowser(this, Uri.parse(url)));
        // Index childCount - 1 puts each button just before the last child, so each later call
        // lands below the earlier ones.
        linkContainer.addView(button, linkContainer.getChildCount() - 1);
    }
}
