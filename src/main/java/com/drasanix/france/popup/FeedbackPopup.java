/*
 * Shows a title-less feedback dialog with text from FeedbackSupportModel and a mail icon.
 * Confirming builds a mailto URI with the configured address and CC, an encoded subject and a body
 * holding the OneSignal id, device make and model, Android release and API level, the app version
 * code and the configured message. It hands this URI to whatever app handles ACTION_SENDTO and
 * then closes. Declining only closes. Like the other popups, it first sets
 * Project_Settings.context and installs the crash handler.
 */
package com.drasanix.france.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.FeedbackSupportModel;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;

import unnamed.OneSignalIdsCallback;

public class FeedbackPopup extends AppCompatActivity {

    public Button noButton, yesButton;
    public TextView titleView, descriptionView;
    public ImageView iconView;
    public RelativeLayout bannerContainer;

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**************************
     * onCreate
     **************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove Title Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set Transparent Background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Set Content View
        setContentView(R.layout.dialog_image_text);

        // Initiate Project_Settings
        Project_Settings.context = FeedbackPopup.this;

        // Deploy Crush Handler
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The interstitial is shown only on the first creation, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            //Show InterstitialAds
            Ads_Utils.showInterstitialAds(true, FeedbackPopup.this);
        }

        // Initiate Views
        bannerContainer = findViewById(R.id.rl_banner_container);
        yesButton = findViewById(R.id.btn_Yes);
        noButton = findViewById(R.id.btn_No);
        titleView = findViewById(R.id.txt_Title);
        descriptionView = findViewById(R.id.txt_Description);
        iconView = findViewById(R.id.img_Icon);
        ProgressBar progressBanner = findViewById(R.id.prg_Banner);

        // The banner area in the shared dialog layout is hidden from the start, so this dialog
        // shows no banner.
        bannerContainer.setVisibility(View.GONE);

        // Set Values
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_email_black_24dp));
        titleView.setText(FeedbackSupportModel.feedback_title);
        // Selecting the title is what lets a TextView scroll a long title, if the layout gives it
        // marquee ellipsizing.
        titleView.setSelected(true);
        descriptionView.setText(FeedbackSupportModel.feedback_message);

        // Yes Button Click Listener
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String str_email_id = FeedbackSupportModel.email_id;
                String str_cc_email_id = FeedbackSupportModel.cc_email_id;
                // Stored addresses replace the model values only when both model values are
                // non-empty; if either is empty, the model values are used unchanged. Each
                // preference lookup falls back to the model value when its key is missing.
                if (!str_email_id.equalsIgnoreCase("") && !str_cc_email_id.equalsIgnoreCase("")) {
                    str_email_id = SharedPreferenceManager.get_SharePreferences().getString("feedback_email_id", str_email_id);
                    str_cc_email_id = SharedPreferenceManager.get_SharePreferences().getString("feedback_cc_email_id", str_cc_email_id);
                }

                // Filled with the OneSignal user id by the callback
                String[] oneSignalIds = {""};
                OneSignal.idsAvailable(new OneSignalIdsCallback(oneSignalIds));

                // The address and CC are joined in as they are, while the subject and body pass
                // through Uri.encode, so for example the body's "\n\n" becomes "%0A%0A" and spaces
                // become "%20".
                String uri = "mailto:" + str_email_id +
                        "?cc=" + str_cc_email_id +
                        "&subject=" + Uri.encode(FeedbackSupportModel.email_subject) +
                        "&body=" + Uri.encode("Please don't change Your ID.\n\n" + "MY ID : " + oneSignalIds[0] + "\n\n" +
                        "Manufacturer : " + android.os.Build.MANUFACTURER + "\n" +
                        "Brand : " + android.os.Build.BRAND + "\n" +
                        "Model : " + Build.MODEL + "\n" + "Android Version: " + android.os.Build.VERSION.RELEASE + "\n" + "Api Level : " + Build.VERSION.SDK_INT + "\n" + "App Version : " + General_Utils.getAppVersionCode(FeedbackPopup.this) + "\n\n" + FeedbackSupportModel.email_message);
                // ACTION_SENDTO with a mailto URI targets email apps specifically, unlike a
                // generic send.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(uri));
                // If no app handles mailto, ActivityNotFoundException is caught and nothing opens.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                }
                // finish runs whether or not a mail app opened.
                finish();
            }
        });

        // No Button Click Listener
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
