/*
 * Promotes another app in a dialog-style activity built from an ApplicationAdsModel intent extra.
 * The primary button's label doubles as its mode, and updateButtons sets it on create and on every
 * resume. INSTALL NOW builds a DownloadAsyncTaskModel and opens DownloadAppPopup once the storage
 * permission check passes; OPEN NOW launches the installed package. The permission path shares
 * request code 33 and the downloadModel field between the click handler and
 * onRequestPermissionsResult. LINK opens the website. CLOSE and back either finish the activity
 * or, in notification mode, relaunch the app and exit the process.
 */
package com.drasanix.france.popup;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.ApplicationAdsModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

public class ApplicationAdsPopup extends AppCompatActivity implements Callback_Manager, ImageLoadGlide.ImageLoad {

    public static final String EXTRA_MODEL = "extra_model";
    public static final int REQUEST_RESULT_APPLICATION = 666;
    public Button installButton, closeButton, linkButton;
    public ImageView iconImage, bannerImage;
    public ProgressBar bannerProgress;
    public TextView titleText, descriptionText;

    public ApplicationAdsModel adsModel;
    /**
     * Rebuilt on each INSTALL NOW tap and kept in a field so the permission callback can send the
     * same model after the user answers.
     */
    public DownloadAsyncTaskModel downloadModel;

    @Override
    public void onBackPressed() {
        // In notification mode, back starts the launcher entry in a new, cleared task and then
        // ends the process with System.exit(0). Otherwise it behaves as normal back.
        if (NotificationOpenedManager.isNotificationMode) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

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
        setContentView(R.layout.dialog_image_text);

        // INITIALIZE
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // Runs only on a fresh launch, because a recreated activity receives a non-null
        // savedInstanceState.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        if (getIntent().hasExtra(EXTRA_MODEL)) {
            adsModel = (ApplicationAdsModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        } else {
            adsModel = new ApplicationAdsModel();
        }

        installButton = this.findViewById(R.id.btn_Yes);
        closeButton = this.findViewById(R.id.btn_No);
        linkButton = this.findViewById(R.id.btn_Neutral);
        titleText = this.findViewById(R.id.txt_Title);
        descriptionText = this.findViewById(R.id.txt_Description);
        iconImage = this.findViewById(R.id.img_Icon);

        bannerImage = this.findViewById(R.id.img_Banner);
        // Caps the banner height at the pixel value General_Utils.pxFromDp returns for 200 dp.
        bannerImage.setMaxHeight(General_Utils.pxFromDp(this, 200.0F));
        bannerProgress = this.findViewById(R.id.prg_Banner);

        // Set Icon Image
        iconImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_android_white_24dp));
        titleText.setSelected(true);

        // Show image from internet
        if (adsModel.image_url != null && !adsModel.image_url.equalsIgnoreCase("")) {
            ImageLoadGlide imageLoadGlide = new ImageLoadGlide();
            imageLoadGlide.imageLoad(adsModel.image_url, bannerImage, this, this);
        } else {
            bannerImage.setVisibility(View.GONE);
            bannerProgress.setVisibility(View.GONE);
        }

        titleText.setText(adsModel.full_title);

        // Sets the initial button state; onResume runs it again right after onCreate and on every
        // later return.
        updateButtons();

        installButton.setOnClickListener(v -> {
            // The label written by updateButtons selects the action, so any change to those
            // strings has to be made in both places.
            if (installButton.getText().toString().equalsIgnoreCase("INSTALL NOW")) {
                downloadModel = new DownloadAsyncTaskModel();

                // Initialize Model
                downloadModel.request_From = "APPLICATION ADS";
                downloadModel.download_URL = adsModel.download_url;
                // An empty filename falls back to the name guessed from the download URL. For
                // example, a URL whose last path segment is app.apk gives app.apk.
                downloadModel.fileName = (adsModel.filename.equalsIgnoreCase("")) ? URLUtil.guessFileName(adsModel.download_url, null, null) : adsModel.filename;
                downloadModel.progress_Downloading_Message = adsModel.progress_downloading_message;
                downloadModel.progress_Install_Message = adsModel.progress_install_message;

                // Request code 33 ties this check to onRequestPermissionsResult, which opens the
                // same DownloadAppPopup with this downloadModel when the permission is granted.
                // When the check returns true, the page opens at once.
                if (General_Utils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 33, false)) {
                    Intent intent = new Intent(ApplicationAdsPopup.this, DownloadAppPopup.class);
                    intent.putExtra("download_model", downloadModel);
                    startActivity(intent);
                }

            } else {
                // Any other label means the package is installed. A null launch intent does
                // nothing, and an ActivityNotFoundException shows a toast naming the package_id.
                Intent openApp = getPackageManager().getLaunchIntentForPackage(adsModel.package_id);
                try {
                    if (openApp != null) {
                        startActivity(openApp);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), adsModel.package_id + " Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linkButton.setOnClickListener(v -> {
            // True sends the URL to the system browser through General_Utils.openBrowser; false
            // opens it inside BrowserPage as intent data.
            if (adsModel.is_system_browser) {
                General_Utils.openBrowser(ApplicationAdsPopup.this, Uri.parse(adsModel.website_url));
            } else {
                Intent intent = new Intent(ApplicationAdsPopup.this, BrowserPage.class);
                intent.setData(Uri.parse(adsModel.website_url));
                startActivity(intent);
            }
        });

        closeButton.setOnClickListener(v -> {
            // Same exit path as onBackPressed, keyed on the shared notification-mode flag.
            if (NotificationOpenedManager.isNotificationMode) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

                startActivity(launchIntent);

                System.exit(0);
            } else {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecks the installation on each return, so an app installed while this screen was in
        // the background now shows OPEN NOW.
        updateButtons();
    }

    // ========================
    // PERMISSION CALLBACK
    // ========================
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 33 is handled here and returns without calling super. An empty grantResults, as
        // from an interrupted request, counts as denied. Every other code goes to the superclass.
        switch (requestCode) {
            case 33: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(ApplicationAdsPopup.this, DownloadAppPopup.class);
                    intent.putExtra("download_model", downloadModel);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies a new intent by finishing and restarting with it, so onCreate reads the new
        // model, without a transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    public void setupApp() {

    }

    @Override
    public void updated_Stream_Url_Ready(String updated_url) {

    }

    @Override
    public void onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        // A failed load removes the banner area instead of leaving an empty image slot.
        bannerImage.setVisibility(View.GONE);
        bannerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        // Only the spinner is hidden; the image view stays visible.
        bannerProgress.setVisibility(View.GONE);
    }

    /**
     * Resets the description and all three labels on every call, then adjusts them for the
     * installed state. An installed package gets OPEN NOW and no LINK. Otherwise INSTALL NOW shows
     * only with a non-empty download_url, and LINK only with a non-empty website_url. For example,
     * an app that is not installed, with a download URL but no website, shows only INSTALL NOW and
     * CLOSE.
     */
    public final void updateButtons() {
        // Show UI
        descriptionText.setText(adsModel.description);

        installButton.setText("INSTALL NOW");
        linkButton.setText("LINK");
        closeButton.setText("CLOSE");

        // Check Installed or Not Installed
        if (General_Utils.isPackageInstalled(this, adsModel.package_id)) {
            installButton.setText("OPEN NOW");
            linkButton.setVisibility(View.GONE);
        } else {
            if (adsModel.download_url != null && !adsModel.download_url.equalsIgnoreCase("")) {
                installButton.setVisibility(View.VISIBLE);
            } else {
                installButton.setVisibility(View.GONE);
            }

            if (adsModel.website_url != null && !adsModel.website_url.equalsIgnoreCase("")) {
                linkButton.setVisibility(View.VISIBLE);
            } else {
                linkButton.setVisibility(View.GONE);
            }
        }
    }
}
