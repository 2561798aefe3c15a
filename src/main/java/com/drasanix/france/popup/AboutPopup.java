/*
 * Shows a transparent, title-less, dialog-style screen with an info icon, a title and a message
 * taken from static AboutAppModel fields, and one close button. All setup happens in onCreate:
 * window setup, shared context, crash handler, an interstitial on first launch, then view binding
 * and text.
 */
package com.drasanix.france.popup;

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
import com.drasanix.france.models.dialog.AboutAppModel;
import com.drasanix.france.utils.Ads_Utils;

public class AboutPopup extends AppCompatActivity {

    public ImageView iconImage;

    public Button yesButton, closeButton;
    public TextView titleText, descriptionText;
    public RelativeLayout bannerContainer;

    // ========================
    // ONCREATE
    // ========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content exists. The transparent window background leaves only the
        // layout's own drawn area visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        // INITIALIZE
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // savedInstanceState is null only on a fresh launch, so the interstitial is requested once
        // and not again after a rotation or other recreation.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        bannerContainer = this.findViewById(R.id.rl_banner_container);
        yesButton = this.findViewById(R.id.btn_Yes);
        closeButton = this.findViewById(R.id.btn_No);
        titleText = this.findViewById(R.id.txt_Title);
        descriptionText = this.findViewById(R.id.txt_Description);
        iconImage = this.findViewById(R.id.img_Icon);
        ProgressBar bannerProgress = this.findViewById(R.id.prg_Banner);

        // The shared dialog_image_text layout has a confirm button and a banner area that this
        // screen does not use. Both are hidden, so the negative button becomes the only action.
        yesButton.setVisibility(View.GONE);
        closeButton.setText("Close");

        bannerContainer.setVisibility(View.GONE);
        iconImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_info_outline_black_24dp));

        titleText.setText(AboutAppModel.about_title);
        // Selecting the title lets it scroll as a marquee when the layout sets marquee
        // ellipsizing.
        titleText.setSelected(true);
        descriptionText.setText(AboutAppModel.about_message);

        closeButton.setOnClickListener(view -> finish());
    }
}
