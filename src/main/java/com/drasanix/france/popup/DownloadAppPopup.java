/*
 * Downloads the APK described by a DownloadAsyncTaskModel from the intent, shows its progress as a
 * percentage, then hands the file to the package installer. onCreate checks the model, builds a
 * text-over-bar layout in code, picks the target file and starts a worker thread. download streams
 * the response into that file and posts progress, then either install or a failure toast back to
 * the main thread. Both of those end the activity, so it closes once the installer opens or the
 * download fails.
 */
package com.drasanix.france.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.utils.General_Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK of the DownloadAsyncTaskModel in the "download_model" extra, showing its
 * progress, and hands the file to the package installer.
 */
public class DownloadAppPopup extends AppCompatActivity {

    /**
     * EarningPopup and RedirectAppPopup put the model under the same literal "download_model", so
     * the two must stay equal.
     */
    public static final String EXTRA_DOWNLOAD_MODEL = "download_model";
    /**
     * The same type serves to guess a missing file name's extension and to tell the installer what
     * the file is.
     */
    public static final String APK_TYPE = "application/vnd.android.package-archive";
    public DownloadAsyncTaskModel downloadModel;
    public TextView messageText;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        downloadModel = (DownloadAsyncTaskModel) getIntent().getSerializableExtra(EXTRA_DOWNLOAD_MODEL);
        // A missing model or an empty url ends the activity before any view is built; the return
        // keeps the rest of onCreate from touching the null model.
        if (downloadModel == null || downloadModel.download_URL == null || downloadModel.download_URL.equalsIgnoreCase("")) {
            Toast.makeText(this, "Nothing to download", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels so the padding scales with screen density.
        int padding = General_Utils.pxFromDp(this, 16);
        layout.setPadding(padding, padding, padding, padding);
        messageText = new TextView(this);
        messageText.setText(downloadModel.progress_Downloading_Message);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The bar counts percent, 0 to 100, matching the value computed in download.
        progressBar.setMax(100);
        layout.addView(messageText);
        layout.addView(progressBar);
        setContentView(layout);
        setFinishOnTouchOutside(false);

        // An empty name is guessed from the url with the APK type, e.g. a url ending in "/app.apk"
        // gives "app.apk".
        String fileName = downloadModel.fileName.equalsIgnoreCase("") ? URLUtil.guessFileName(downloadModel.download_URL, null, APK_TYPE) : downloadModel.fileName;
        // App-specific external storage; FileOutputStream truncates any earlier file of the same
        // name.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // The network read runs off the main thread, where Android refuses network calls.
        new Thread(() -> download(downloadModel.download_URL, file)).start();
    }

    /** Runs off the main thread; progress and the result go back to it. */
    public void download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 becomes an IOException, so it reaches the same failure
            // toast as a network error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // The length is -1 when the server sends none.
            long length = connection.getContentLengthLong(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done * 100 is computed in long, so large files don't overflow: 500,000 of
                    // 2,000,000 bytes gives 25. With an unknown length the bar stays at 0.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    runOnUiThread(() -> progressBar.setProgress(percent));
                }
            } finally {
                connection.disconnect();
            }
            // Reached only after the whole body is written and both streams are closed.
            runOnUiThread(() -> install(file));
        } catch (IOException e) {
            runOnUiThread(() -> {
                Toast.makeText(this, "Download failed : " + e.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            });
        }
    }

    public void install(File file) {
        messageText.setText(downloadModel.progress_Install_Message);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // Lets the installer read the content uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No installer found", Toast.LENGTH_LONG).show();
        }
        // Finishes whether or not an installer was found.
        finish();
    }
}
