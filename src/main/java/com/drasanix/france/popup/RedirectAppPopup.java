/*
 * Dialog-styled screen built from the static fields of RedirectAppModel, using the shared
 * image-and-text layout with its banner hidden. refreshViews runs in onCreate and again in
 * onResume, so the description and buttons follow whether the target package is installed. The
 * install button opens that app, or builds a DownloadAsyncTaskModel and starts DownloadAppPopup
 * once storage permission (request code 333) is granted. The link button opens the website in the
 * system browser or in BrowserPage.
 */
package com.drasanix.france.popup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.RedirectAppModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.General_Utils;

/**
 * Dialog-styled activity that sends the user to another app (RedirectAppModel): open it when it
 * is installed, else download it or open its link.
 */
public class RedirectAppPopup extends AppCompatActivity {

    public Button installButton, linkButton, closeButton;
    public TextView descriptionText;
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

        installButton = findViewById(R.id.btn_Yes);
        linkButton = findViewById(R.id.btn_Neutral);
        closeButton = findViewById(R.id.btn_No);
        descriptionText = findViewById(R.id.txt_Description);
        TextView titleText = findViewById(R.id.txt_Title);
        findViewById(R.id.rl_banner_container).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.img_Icon)).setImageResource(R.drawable.ic_android_white_24dp);
        titleText.setText(RedirectAppModel.title);
        titleText.setSelected(true);
        linkButton.setText("LINK");
        closeButton.setText("CLOSE");
        // Touching outside closes the dialog unless both is_popup_dialog and is_update_require are
        // true.
        setFinishOnTouchOutside(!(RedirectAppModel.is_popup_dialog && RedirectAppModel.is_update_require));
        refreshViews();

        installButton.setOnClickListener(view -> {
            if (General_Utils.isPackageInstalled(this, RedirectAppModel.package_id)) {
                Intent openApp = getPackageManager().getLaunchIntentForPackage(RedirectAppModel.package_id);
                if (openApp != null) startActivity(openApp);
                return;
            }
            downloadModel = new DownloadAsyncTaskModel();
            downloadModel.request_From = "REDIRECT APP";
            downloadModel.download_URL = RedirectAppModel.download_url;
            // The name is passed as configured; DownloadAppPopup guesses one from the url when it
            // is empty.
            downloadModel.fileName = RedirectAppModel.filename;
            downloadModel.progress_Downloading_Message = RedirectAppModel.downloading_message;
            downloadModel.progress_Install_Message = RedirectAppModel.installing_message;
            // When this returns false the download waits for onRequestPermissionsResult with code
            // 333.
            if (General_Utils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 333, false)) {
                startDownload();
            }
        });
        linkButton.setOnClickListener(view -> {
            if (RedirectAppModel.is_system_browser) {
                General_Utils.openBrowser(this, Uri.parse(RedirectAppModel.website_url));
            } else {
                Intent intent = new Intent(this, BrowserPage.class);
                intent.setData(Uri.parse(RedirectAppModel.website_url));
                startActivity(intent);
            }
        });
        closeButton.setOnClickListener(view -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the package after returning, e.g. from the installer.
        refreshViews();
    }

    /** OPEN NOW for an installed app; else INSTALL NOW (with a download url) and LINK (with a website url). */
    public final void refreshViews() {
        boolean installed = General_Utils.isPackageInstalled(this, RedirectAppModel.package_id);
        // default_message shows only when the app is installed and the message is non-empty; in
        // every other case log_message is shown.
        descriptionText.setText(installed && !RedirectAppModel.default_message.equalsIgnoreCase("") ? RedirectAppModel.default_message : RedirectAppModel.log_message);
        installButton.setText(installed ? "OPEN NOW" : "INSTALL NOW");
        // Hidden only when the app is not installed and there is no download url.
        installButton.setVisibility(installed || !RedirectAppModel.download_url.equalsIgnoreCase("") ? View.VISIBLE : View.GONE);
        // Once the app is installed the link is hidden, leaving OPEN NOW as the way on.
        linkButton.setVisibility(!installed && !RedirectAppModel.website_url.equalsIgnoreCase("") ? View.VISIBLE : View.GONE);
    }

    public final void startDownload() {
        Intent intent = new Intent(this, DownloadAppPopup.class);
        intent.putExtra("download_model", downloadModel);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 333 is the code passed to checkPermission above; other codes go to the superclass, and
        // an empty result array counts as a denial.
        if (requestCode != 333) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }
}
