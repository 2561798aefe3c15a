/*
 * Presents the earning offer from the "extra_model" extra in the shared image-and-text dialog
 * layout, with an interstitial shown on first creation. The install button copies any referral
 * code, then opens the app if installed or builds a DownloadAsyncTaskModel and starts
 * DownloadAppPopup once storage permission (request code 33) is granted. The link button opens the
 * website, the watch button passes a ThumbModel to ThumbAdapter.openVideo, and onResume relabels
 * the install button so it reads OPEN NOW after an install. Glide callbacks hide the banner
 * spinner.
 */
package com.drasanix.france.popup;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.drasanix.france.adapter.thumb.ThumbAdapter;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.dialog.EarningModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

/**
 * The earning offer of the EarningModel in the "extra_model" extra: install (or open) the app
 * with the referral code, which goes to the clipboard, open the offer's website, or watch its video
 * (a stream or a YouTube video, with the trial of a non-premium one).
 */
public class EarningPopup extends AppCompatActivity implements ImageLoadGlide.ImageLoad {

    public static final String EXTRA_MODEL = "extra_model";
    public Button installButton, linkButton, closeButton, watchButton;
    public ImageView bannerImage;
    public ProgressBar bannerProgress;
    public EarningModel earningModel;
    /**
     * Kept as a field so onRequestPermissionsResult can start the download built in the click
     * handler.
     */
    public DownloadAsyncTaskModel downloadModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);

        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // savedInstanceState is null only on the first creation, so a rotation does not show the
        // ad again.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        // Without the extra a fresh EarningModel is used instead of a null one.
        earningModel = getIntent().hasExtra(EXTRA_MODEL) ? (EarningModel) getIntent().getSerializableExtra(EXTRA_MODEL) : new EarningModel();

        installButton = findViewById(R.id.btn_Yes);
        linkButton = findViewById(R.id.btn_Neutral);
        closeButton = findViewById(R.id.btn_No);
        watchButton = findViewById(R.id.btn_Watch);
        bannerImage = findViewById(R.id.img_Banner);
        bannerProgress = findViewById(R.id.prg_Banner);
        TextView titleText = findViewById(R.id.txt_Title);
        TextView descriptionText = findViewById(R.id.txt_Description);
        ((ImageView) findViewById(R.id.img_Icon)).setImageResource(R.drawable.ic_android_white_24dp);

        // An empty banner url hides both image and spinner; otherwise Glide loads it and reports
        // back to this activity's ImageLoad callbacks.
        if (earningModel.banner_url.equalsIgnoreCase("")) {
            bannerImage.setVisibility(View.GONE);
            bannerProgress.setVisibility(View.GONE);
        } else {
            new ImageLoadGlide().imageLoad(earningModel.banner_url, bannerImage, this, this);
        }
        titleText.setText(earningModel.full_title);
        titleText.setSelected(true);
        // The code is appended after a blank line, e.g. "Try it" with code "X1" shows "Try it", an
        // empty line, then "Referral code : X1".
        descriptionText.setText(earningModel.referral_code.equalsIgnoreCase("") ? earningModel.description
                : earningModel.description + "\n\nReferral code : " + earningModel.referral_code);
        linkButton.setText("LINK");
        closeButton.setText("CLOSE");
        linkButton.setVisibility(earningModel.website_url.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        watchButton.setText("WATCH");
        // Shown when either a stream url or a YouTube id is set.
        watchButton.setVisibility(earningModel.stream_video_url.equalsIgnoreCase("") && earningModel.youtube_video_id.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        updateInstallButton();

        installButton.setOnClickListener(view -> {
            // The code is copied before choosing open or download, so it is on the clipboard in
            // both cases.
            if (!earningModel.referral_code.equalsIgnoreCase("")) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", earningModel.referral_code));
                Toast.makeText(this, "Referral code copied", Toast.LENGTH_SHORT).show();
            }
            if (General_Utils.isPackageInstalled(this, earningModel.application_package_id)) {
                Intent openApp = getPackageManager().getLaunchIntentForPackage(earningModel.application_package_id);
                // A package without a launcher entry gives a null intent, and then the click does
                // nothing more.
                if (openApp != null) startActivity(openApp);
                return;
            }
            downloadModel = new DownloadAsyncTaskModel();
            downloadModel.request_From = "EARNING";
            downloadModel.download_URL = earningModel.application_download_url;
            // An empty configured name is guessed from the download url, so DownloadAppPopup
            // receives a name here.
            downloadModel.fileName = earningModel.application_fileName.equalsIgnoreCase("") ? URLUtil.guessFileName(earningModel.application_download_url, null, null) : earningModel.application_fileName;
            downloadModel.progress_Downloading_Message = earningModel.progress_downloading_message;
            downloadModel.progress_Install_Message = earningModel.progress_install_message;
            // When this returns false the download waits for onRequestPermissionsResult with code
            // 33.
            if (General_Utils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 33, false)) {
                startDownload();
            }
        });
        linkButton.setOnClickListener(view -> {
            // Either the system browser or the in-app BrowserPage receives the website url as
            // intent data.
            if (earningModel.is_system_browser) {
                General_Utils.openBrowser(this, Uri.parse(earningModel.website_url));
            } else {
                Intent intent = new Intent(this, BrowserPage.class);
                intent.setData(Uri.parse(earningModel.website_url));
                startActivity(intent);
            }
        });
        watchButton.setOnClickListener(view -> {
            ThumbModel thumb = new ThumbModel();
            thumb.name = earningModel.full_title;
            thumb.stream_video_url = earningModel.stream_video_url;
            thumb.youtube_video_id = earningModel.youtube_video_id;
            thumb.is_premium = earningModel.is_premium;
            thumb.is_play_in_youtube = earningModel.is_play_in_youtube;
            // ThumbAdapter is built with this activity and a null list only to reuse its
            // openVideo.
            new ThumbAdapter(this, null).openVideo(thumb);
        });
        closeButton.setOnClickListener(view -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the package after returning, e.g. from the installer.
        updateInstallButton();
    }

    /** OPEN NOW for an installed app, INSTALL NOW when there is a download url, else no button. */
    public final void updateInstallButton() {
        boolean installed = General_Utils.isPackageInstalled(this, earningModel.application_package_id);
        installButton.setText(installed ? "OPEN NOW" : "INSTALL NOW");
        // Hidden only when the app is not installed and there is no download url.
        installButton.setVisibility(installed || !earningModel.application_download_url.equalsIgnoreCase("") ? View.VISIBLE : View.GONE);
    }

    public final void startDownload() {
        Intent intent = new Intent(this, DownloadAppPopup.class);
        intent.putExtra("download_model", downloadModel);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes go to the superclass; an empty result array counts as a denial.
        if (requestCode != 33) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure both views go, so no empty banner space remains.
        bannerImage.setVisibility(View.GONE);
        bannerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // On success only the spinner is hidden and the image stays.
        bannerProgress.setVisibility(View.GONE);
    }
}
