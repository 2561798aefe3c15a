/*
 * Shows an affiliate offer as a dialog-style activity built from an AffiliateAdsModel passed as a
 * serializable intent extra, or from a default model when there is none. onCreate binds the views
 * and starts an optional Glide banner load, whose outcome arrives in onLoadFailed or onSuccess. It
 * also wires GO to open the offer's website_url. Closing and going back both depend on the static
 * NotificationOpenedManager.isNotificationMode flag. When it is set, the app's launcher activity
 * is started in a fresh task and the process exits; otherwise the activity just finishes.
 */
package com.drasanix.france.popup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.manager.NotificationOpenedManager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.AffiliateAdsModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

public class AffiliateAdsPopup extends AppCompatActivity implements Callback_Manager, ImageLoadGlide.ImageLoad {

    /**
     * Callers store the AffiliateAdsModel under this key; ApplicationAdsPopup uses the same key
     * string for its own model.
     */
    public static final String EXTRA_MODEL = "extra_model";
    public static final int REQUEST_RESULT_AFFILIATE = 777;
    public Button goButton, closeButton;
    public ImageView bannerImage;
    public ProgressBar bannerProgress;
    public TextView titleText, descriptionText;

    public AffiliateAdsModel adsModel;

    @Override
    public void onBackPressed() {
        // In notification mode, back starts the app's launcher entry with NEW_TASK and CLEAR_TASK,
        // which replaces any existing task, and then ends the process with System.exit(0).
        if (NotificationOpenedManager.isNotificationMode) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(launchIntent);

            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }

    // ========================
    // ONCREATE
    // ========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_affiliate_ads);

        // INITIALIZE
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // Runs only on a fresh launch, because a recreated activity receives a non-null
        // savedInstanceState.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        // Without the extra, a freshly constructed model is used, so every field read below comes
        // from that model's defaults.
        if (getIntent().hasExtra(EXTRA_MODEL)) {
            adsModel = (AffiliateAdsModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        } else {
            adsModel = new AffiliateAdsModel();
        }

        goButton = this.findViewById(R.id.btn_Yes);
        closeButton = this.findViewById(R.id.btn_No);
        titleText = this.findViewById(R.id.txt_Title);
        descriptionText = this.findViewById(R.id.txt_Description);
        bannerImage = this.findViewById(R.id.img_Banner);
        bannerProgress = this.findViewById(R.id.prg_Banner);

        // Show image from internet
        if (adsModel.banner_url != null && !adsModel.banner_url.equalsIgnoreCase("")) {
            ImageLoadGlide imageLoadGlide = new ImageLoadGlide();
            imageLoadGlide.imageLoad(adsModel.banner_url, bannerImage, this, this);
        } else {
            bannerImage.setVisibility(View.GONE);
            bannerProgress.setVisibility(View.GONE);
        }

        closeButton.setText("CLOSE");
        goButton.setText("GO");
        titleText.setText(adsModel.full_title);
        descriptionText.setText(adsModel.description);

        goButton.setOnClickListener(v -> {
            // is_system_browser picks the handler. True hands the URL to
            // General_Utils.openBrowser; false opens BrowserPage with the URL as intent data. The
            // popup stays open in both cases.
            if (adsModel.is_system_browser) {
                General_Utils.openBrowser(AffiliateAdsPopup.this, Uri.parse(adsModel.website_url));
            } else {
                Intent intent = new Intent(AffiliateAdsPopup.this, BrowserPage.class);
                intent.setData(Uri.parse(adsModel.website_url));
                startActivity(intent);
            }
        });

        closeButton.setOnClickListener(v -> {
            // Same exit path as onBackPressed: a relaunch into a cleared task followed by process
            // exit in notification mode, otherwise a plain finish.
            if (NotificationOpenedManager.isNotificationMode) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(launchIntent);

                System.exit(0);
            } else {
                finish();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running instance is applied by finishing and restarting
        // with it, so onCreate reads the new model. NO_ANIMATION suppresses the visible transition
        // between the two.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    /**
     * Required by Callback_Manager; this screen does nothing in either callback.
     */
    @Override
    public void setupApp() {

    }

    @Override
    public void updated_Stream_Url_Ready(String updated_url) {

    }

    // ========================
    // IMAGE LOAD CALLBACK
    // ========================
    @Override
    public void onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        // A failed load removes the banner area entirely rather than leaving an empty image slot.
        bannerImage.setVisibility(View.GONE);
        bannerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        // On success only the spinner is hidden, and the image view stays visible.
        bannerProgress.setVisibility(View.GONE);
    }
}
