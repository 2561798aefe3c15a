/*
 * Shows a title-less exit confirmation dialog on a transparent window. Its title and message come
 * from ExitModel, and a row of social, rate, more-apps and share buttons is trimmed to match the
 * static settings in SocialModel, ShareAppModel, RateAppModel and MoreAppsModel. onCreate sets up
 * the window, points Project_Settings.context at this activity, installs the crash handler, binds
 * the views and then hides each button that is switched off or has no target. Yes sends the user
 * to the home screen, No only closes the dialog, and the back key does nothing.
 */
package com.drasanix.france.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.ExitModel;
import com.drasanix.france.models.dialog.MoreAppsModel;
import com.drasanix.france.models.dialog.RateAppModel;
import com.drasanix.france.models.dialog.ShareAppModel;
import com.drasanix.france.models.dialog.SocialModel;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;

public class ExitPopup extends AppCompatActivity {

    /**
     * The view fields are public and are only assigned in onCreate after setContentView, so they
     * are null before that runs.
     */
    public Button noButton, yesButton;
    public ImageView iconView;
    public ImageButton socialButton, moreAppsButton, rateButton, shareButton;
    public TextView titleView, descriptionView;
    public LinearLayout sharePanel;

    /**************************
     * onCreate
     **************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why the title bar and
        // background are set first.
        super.onCreate(savedInstanceState);
        // Remove Title Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set Transparent Background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Set Content View
        setContentView(R.layout.dialog_exit);

        // Initiate Project_Settings
        Project_Settings.context = ExitPopup.this;

        // Deploy Crush Handler
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // A null bundle means this is the first creation; when the activity is recreated after a
        // configuration change, the bundle is non-null and the interstitial is not shown a second
        // time.
        if (savedInstanceState == null) {
            //Show InterstitialAds
            Ads_Utils.showInterstitialAdsOnConfirm(false, ExitPopup.this);
        }

        // Initiate Views
        sharePanel = findViewById(R.id.ll_share_panel);
        yesButton = findViewById(R.id.btn_Yes);
        noButton = findViewById(R.id.btn_No);
        socialButton = findViewById(R.id.btn_Social);
        rateButton = findViewById(R.id.btn_Rate);
        moreAppsButton = findViewById(R.id.btn_More_apps);
        shareButton = findViewById(R.id.btn_Share);
        titleView = findViewById(R.id.txt_Title);
        descriptionView = findViewById(R.id.txt_Description);
        iconView = findViewById(R.id.img_Icon);
        // Set Values
        titleView.setText(ExitModel.exit_title);
        descriptionView.setText(ExitModel.exit_message);
        // The icon is a fixed close drawable and does not depend on ExitModel.
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_white_24dp));

        // Because && binds tighter than ||, the button hides when every link is empty or when
        // is_social is false. For example, is_social true with only twitter_url set keeps it
        // visible, while is_social false hides it even if every link is filled.
        if ((SocialModel.linkedin_page_url.equalsIgnoreCase("") && SocialModel.linkedin_url.equalsIgnoreCase("")) &&
                (SocialModel.facebook_page_url.equalsIgnoreCase("") && SocialModel.facebook_url.equalsIgnoreCase("")) &&
                (SocialModel.instagram_url.equalsIgnoreCase("")) &&
                (SocialModel.google_plus_url.equalsIgnoreCase("")) &&
                (SocialModel.twitter_url.equalsIgnoreCase("")) &&
                (SocialModel.youtube_url.equalsIgnoreCase("")) ||
                !SocialModel.is_social)
            socialButton.setVisibility(View.GONE);

        // Share stays visible only when the switch is on and the share message is non-empty.
        if (!ShareAppModel.is_share_app || ShareAppModel.share_message_app.equalsIgnoreCase("")) {
            shareButton.setVisibility(View.GONE);
        }

        // Rate needs the switch on and at least one of package_id or rate_app_url; an empty
        // package_id with a set URL still shows the button.
        if (!RateAppModel.is_rate_app || (RateAppModel.package_id.equalsIgnoreCase("") && RateAppModel.rate_app_url.equalsIgnoreCase("")))
            rateButton.setVisibility(View.GONE);

        // More Apps follows the same rule, using developer_id and more_app_url.
        if (!MoreAppsModel.is_more_app || (MoreAppsModel.developer_id.equalsIgnoreCase("") && MoreAppsModel.more_app_url.equalsIgnoreCase("")))
            moreAppsButton.setVisibility(View.GONE);

        // This must run after the four checks above because it reads their visibility; the whole
        // panel goes only when all four buttons are gone, so no empty strip is left.
        if (socialButton.getVisibility() == View.GONE && shareButton.getVisibility() == View.GONE && rateButton.getVisibility() == View.GONE && moreAppsButton.getVisibility() == View.GONE) {
            sharePanel.setVisibility(View.GONE);
        }

        // Social Button Click Listener
        socialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The social popup opens on top of this one without finishing it, so closing it
                // returns to the exit dialog.
                startActivity(new Intent(ExitPopup.this, SocialPopup.class));
            }
        });

        // Rate App Button Click Listener
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating goes through its own popup instead of opening a store link directly from
                // here.
                startActivity(new Intent(ExitPopup.this, RateAppPopup.class));
            }
        });

        /// More Apps Button Click Listener
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more-apps action is delegated to General_Utils with this activity as its
                // context.
                General_Utils.moreApps(ExitPopup.this);
            }
        });

        // Share App Button Click Listener
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is delegated the same way; the share message was already checked above.
                General_Utils.shareApp(ExitPopup.this);
            }
        });

        // Yes Button Click Listener
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish removes this dialog from the stack before the launcher is brought
                // forward; the app's process is not killed by this.
                finish();
                // An ACTION_MAIN intent with CATEGORY_HOME opens the device's home screen.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        });

        // No Button Click Listener
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No only closes the dialog and returns to whatever activity is underneath.
                finish();
            }
        });
    }

    /**************************
     * Disable Back Press
     **************************/
    @Override
    public void onBackPressed() {
    }

}
