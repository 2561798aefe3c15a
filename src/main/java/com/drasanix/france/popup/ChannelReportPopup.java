/*
 * Offers to send a report about one stream by email. It shows the stream title from the intent
 * and, on confirmation, builds a mailto URI and hands it to an email app. The send handler gathers
 * the recipients from ChannelReportSupportModel or shared preferences, then a OneSignal id, the
 * first stored playlist URL, the app version and device details. It then fires ACTION_SENDTO.
 * Close simply finishes the activity.
 */
package com.drasanix.france.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.IPTVModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.ChannelReportSupportModel;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;

import java.util.ArrayList;

import unnamed.IptvModelListType;
import unnamed.OneSignalIdsCallback;

public class ChannelReportPopup extends AppCompatActivity {

    public static final String EXTRA_STREAM_TITLE = "stream_title";
    public static final String EXTRA_STREAM_URL = "stream_url";
    public ImageView iconImage;

    public Button sendButton, closeButton;
    public TextView titleText, descriptionText;
    public RelativeLayout bannerContainer;

    public String streamTitle, streamUrl;

    // ========================
    // ONCREATE
    // ========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView; the transparent
        // background gives the layout a dialog look.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        // INITIALIZE
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // Runs only on a fresh launch, because a recreated activity receives a non-null
        // savedInstanceState.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        // Either extra may be absent. getStringExtra then returns null, and the string
        // concatenations below print the word null.
        streamTitle = getIntent().getStringExtra(EXTRA_STREAM_TITLE);
        streamUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);

        bannerContainer = this.findViewById(R.id.rl_banner_container);
        sendButton = this.findViewById(R.id.btn_Yes);
        closeButton = this.findViewById(R.id.btn_No);
        titleText = this.findViewById(R.id.txt_Title);
        descriptionText = this.findViewById(R.id.txt_Description);
        iconImage = this.findViewById(R.id.img_Icon);
        ProgressBar bannerProgress = this.findViewById(R.id.prg_Banner);

        // The banner area of the shared layout is not used for reports.
        bannerContainer.setVisibility(View.GONE);
        iconImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_message_black_24dp));

        titleText.setText(ChannelReportSupportModel.channel_report_title);
        titleText.setSelected(true);
        // For a title of News this reads: Do you want to write about "News"?
        descriptionText.setText("Do you want to write about " + "\"" + streamTitle + "\"" + "?");

        sendButton.setOnClickListener(view -> {
            String toEmail = ChannelReportSupportModel.email_id;
            String ccEmail = ChannelReportSupportModel.cc_email_id;

            // If either model address is empty, both are re-read from preferences, with the model
            // values as defaults. For example, a set to-address with an empty cc keeps that
            // to-address unless the preferences store a different one.
            if (toEmail.equalsIgnoreCase("") || ccEmail.equalsIgnoreCase("")) {
                toEmail = SharedPreferenceManager.get_SharePreferences().getString("channel_report_email_id", toEmail);
                ccEmail = SharedPreferenceManager.get_SharePreferences().getString("channel_report_cc_email_id", ccEmail);
            }

            // A one-element array handed to the callback. The body reads element 0 when the URI is
            // built, so it holds whatever is stored there by then, starting from the empty string.
            final String[] oneSignalIds = {""};
            OneSignal.idsAvailable(new OneSignalIdsCallback(oneSignalIds));

            Gson gson = new Gson();
            // iptv_list holds a JSON list of IPTVModel. An empty string means nothing is stored
            // and yields an empty list.
            String json = SharedPreferenceManager.get_SharePreferences().getString("iptv_list", "");
            ArrayList<IPTVModel> dataList;

            if (!json.equalsIgnoreCase("")) {
                dataList = gson.fromJson(json, new IptvModelListType().getType());
            } else {
                dataList = new ArrayList<IPTVModel>();
            }

            // The report names the first stored playlist's URL, or Direct when the list is empty
            // or the parse returned null.
            String playlist = "Direct";
            if (dataList != null && dataList.size() > 0) {
                playlist = dataList.get(0).getPlaylist_Url();
            }

            // Stays empty if the package lookup throws NameNotFoundException, so the subject is
            // still built.
            String versionName = "";
            try {
                versionName = ChannelReportPopup.this.getPackageManager().getPackageInfo(ChannelReportPopup.this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Subject and body pass through Uri.encode so that spaces, quotes and newlines survive
            // inside the URI. The subject carries versionName, while the body carries the version
            // code from General_Utils.
            String uriText = "mailto:" + toEmail +
                    "?cc=" + ccEmail +
                    "&subject=" + Uri.encode("Channel Report : " + ChannelReportPopup.this.getPackageName() + "App Version : " + versionName) +
                    "&body=" + Uri.encode("Please don't change Your ID.\n\n" +
                    "MY ID : " + oneSignalIds[0] + "\n\n" +
                    "Manufacturer : " + Build.MANUFACTURER + "\n" +
                    "Brand : " + Build.BRAND + "\n" +
                    "Model : " + Build.MODEL + "\n" +
                    "Android Version: " + Build.VERSION.RELEASE + "\n" +
                    "Api Level : " + Build.VERSION.SDK_INT + "\n" +
                    "App Version : " + General_Utils.getAppVersionCode(ChannelReportPopup.this) + "\n\n" +
                    "Title : " + "\"" + streamTitle + "\"" + "\n" +
                    "Channel : " + streamUrl + "\n" +
                    "Playlist : " + playlist + "\n\n" +
                    "Write Us : ");

            // ACTION_SENDTO with a mailto URI is answered only by email apps. When none is
            // installed, startActivity throws ActivityNotFoundException and a toast is shown
            // instead.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(uriText));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No email app found", Toast.LENGTH_LONG).show();
            }
        });

        closeButton.setOnClickListener(view -> finish());
    }
}
