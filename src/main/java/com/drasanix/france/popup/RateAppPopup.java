/*
 * Shows a rate-the-app dialog with the app name, the launcher icon as the banner and the
 * configured rate message. Yes opens RateAppModel.rate_app_url through General_Utils.openBrowser,
 * and No closes the activity.
 */
package com.drasanix.france.popup;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.RateAppModel;
import com.drasanix.france.utils.General_Utils;

public class RateAppPopup extends AppCompatActivity {
    //Widgets
    public ImageView bannerView;
    public TextView titleView, descriptionView;
    public Button yesButton, noButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_rateus);
        //Setting Defaults
        Project_Settings.context = RateAppPopup.this;
        HandleAppCrash.deploy(RateAppPopup.this, CrashReportActivity.class);
        //Widgets
        RelativeLayout bannerContainer = findViewById(R.id.rl_banner_container);
        yesButton = findViewById(R.id.btn_Yes);
        noButton = findViewById(R.id.btn_No);
        titleView = findViewById(R.id.txt_Title);
        descriptionView = findViewById(R.id.txt_Description);
        bannerView = findViewById(R.id.img_Banner);
        ImageView iconView = findViewById(R.id.img_Icon);
        ProgressBar progress = findViewById(R.id.prg_Banner);
        //Setting Widgets
        progress.setVisibility(View.GONE);
        titleView.setText(getResources().getText(R.string.app_name));
        descriptionView.setText(RateAppModel.rate_message);
        titleView.setSelected(true);
        // The banner slot shows the app's own launcher icon.
        bannerView.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        //Onclick
        yesButton.setOnClickListener(v -> {
            // Yes leaves the dialog open behind the browser; only No finishes it.
            General_Utils.openBrowser(RateAppPopup.this, Uri.parse(RateAppModel.rate_app_url));
        });
        noButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
