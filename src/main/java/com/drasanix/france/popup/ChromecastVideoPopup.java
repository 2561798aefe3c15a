package com.drasanix.france.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.dialog.support.ChromecastModel;
import com.drasanix.france.models.stream.Video_Player_Settings_Model;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.Stream_Utils;

/**
 * Implements Callback_Manager so Stream_Utils can return the resolved URL to this screen.
 */
public class ChromecastVideoPopup extends AppCompatActivity implements Callback_Manager {

    public Button yesButton, noButton;
    public TextView titleText, descriptionText;
    public ImageView iconImage;
    public RelativeLayout bannerContainer ;


    /**
     * Intent extra keys callers use to pass the premium flag, title, unencoded stream URL and
     * encode tag.
     */
    public static final String  EXTRA_IS_PREMIUM           = "is_premium";
    public static final String EXTRA_STREAM_TITLE        = "stream_title";
    public static final String EXTRA_WITHOUT_STREAM_ENCODE_URL = "without_encode_stream_url";
    public static final String EXTRA_ENCODE_TAG          = "encode_tag";

    public boolean isPremium = false;
    public String streamTitle = "", streamUrl = "", encodeTag = "";
    /**
     * Keeps this screen as a Callback_Manager for the click listener, where this would mean the
     * listener itself.
     */
    public Callback_Manager callback_manager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.dialog_image_text);

        Project_Settings.context = this;

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, ChromecastVideoPopup.this);
        }

        callback_manager = this;

        // Without the extra, the premium flag falls back to
        // Video_Player_Settings_Model.is_trial_version.
        isPremium = getIntent().getBooleanExtra(EXTRA_IS_PREMIUM, Video_Player_Settings_Model.is_trial_version);
        streamTitle = getIntent().getStringExtra(EXTRA_STREAM_TITLE);
        streamUrl = getIntent().getStringExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL);
        encodeTag = getIntent().getStringExtra(EXTRA_ENCODE_TAG);

        bannerContainer = findViewById(R.id.rl_banner_container);
        yesButton = findViewById(R.id.btn_Yes);
        noButton = findViewById(R.id.btn_No);
        titleText = findViewById(R.id.txt_Title);
        descriptionText = findViewById(R.id.txt_Description);
        iconImage = findViewById(R.id.img_Icon);
        ProgressBar bannerProgress = findViewById(R.id.prg_Banner);

        // The layout is shared with ChromecastPopup, but this screen has no banner, so the area is
        // hidden.
        bannerContainer.setVisibility(View.GONE);

        iconImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_cast_black_24dp));
        titleText.setText(ChromecastModel.cast_title);
        titleText.setSelected(true);

        // A title of Match gives: Do you want to chromecast "Match" video?
        descriptionText.setText("Do you want to chromecast \""+streamTitle+"\" video?");

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThumbModel thumbModel = new ThumbModel();
                thumbModel.stream_video_url = streamUrl;
                thumbModel.full_title = streamTitle;
                // The resolved URL is not returned here; it arrives later in
                // updated_Stream_Url_Ready.
                Stream_Utils.update_Stream_Url(ChromecastVideoPopup.this, thumbModel, isPremium, thumbModel.stream_video_url, thumbModel.full_title, "", encodeTag, true, callback_manager);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void updated_Stream_Url_Ready(String url) {
        WebVideoCastPlayUri(this, streamTitle, url);
    }

    @Override
    public void setupApp() {

    }

    public void WebVideoCastPlayUri(Context context, String titleVideo, String url) {
        try {
            String mimeType = "video/*";
            Uri path = Uri.parse(url);
            Intent i = new Intent("android.intent.action.VIEW");

            Bundle b = new Bundle();
            b.putString("title", titleVideo);
            b.putBoolean("secure_uri", true);
            // Each header is a name/value array, sent only when configured, e.g. {"User-Agent",
            // agent}.
            if (!ChromecastModel.cast_agent.isEmpty()) {
                b.putStringArray("headers", new String[]{"User-Agent", ChromecastModel.cast_agent});
            }
            if (!ChromecastModel.cast_referer.isEmpty()) {
                b.putStringArray("referer", new String[]{"Referer", ChromecastModel.cast_referer});
            }
            i.setDataAndType(path, mimeType);
            i.putExtras(b);
            // Limits the intent to the cast app; if that package cannot handle it, the
            // ActivityNotFoundException below shows a toast.
            i.setPackage(ChromecastModel.cast_package_name);
            context.startActivity(i);

        } catch (ActivityNotFoundException error) {
            // The toast shows the exception's cause, which may print as null.
            Toast.makeText(this, "ActivityNotFoundException : "+error.getCause(), Toast.LENGTH_LONG).show();
        }

    }
}
