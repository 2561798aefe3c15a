/*
 * Collects a playlist URL and an optional name, and returns them to the caller as an IPTVModel.
 * The caller picks the mode through EXTRA_MODE. In local mode, typing is disabled and a file
 * chooser fills the URL field through the request-code-11 result. In web mode, the user types a
 * URL that must match Patterns.WEB_URL. Yes validates the input, builds the model with a name,
 * timestamp and random color, and returns it with RESULT_OK under EXTRA_IPTV_MODEL; No finishes
 * without setting a result.
 */
package com.drasanix.france.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.IPTVModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.provider.ipaulpro.afilechooser.utils.FileUtils;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;

import java.util.Date;

public class InputUrlBoxPopup extends AppCompatActivity {

    public Button noButton, yesButton;
    public ImageButton fileChooserButton;
    public TextInputEditText urlField, nameField;
    public TextInputLayout urlLayout;
    /**
     * Mode stays empty when no EXTRA_MODE is passed; the URL field is then editable, but Yes never
     * completes because only web and local are accepted.
     */
    public String mode = "";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_IPTV_MODEL = "iptv_model";
    /**
     * Modes are compared case-insensitively, so "WEB" or "Local" also match.
     */
    public static final String LOCAL = "local", WEB = "web";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 11 must match the one passed to startActivityForResult in the file chooser
        // listener.
        switch (requestCode) {
            case 11:
                // data is null when the chooser is cancelled, and the field then keeps its old
                // text.
                if (data != null) {
                    Uri fileUri = data.getData();

                    try {
                        String filePath = FileUtils.getPath(InputUrlBoxPopup.this, fileUri);
                        // The field receives the chosen URI's string form; any exception leaves
                        // the field unchanged.
                        urlField.setText(fileUri.toString().trim());
                    } catch (Exception e1) {
                    }

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove Title Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set Transparent Background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Set Content View
        setContentView(R.layout.dialog_inputurlbox);

        // Initiate Project_Settings
        Project_Settings.context = InputUrlBoxPopup.this;

        // Deploy Crush Handler
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        if (savedInstanceState == null) {
            //Show InterstitialAds
            Ads_Utils.showInterstitialAds(true, InputUrlBoxPopup.this);
        }

        // Get Intent Values
        if (getIntent().hasExtra(EXTRA_MODE))
            mode = getIntent().getStringExtra(EXTRA_MODE);

        // Initiate Views
        yesButton = findViewById(R.id.btn_Yes);
        noButton = findViewById(R.id.btn_No);
        fileChooserButton = findViewById(R.id.btn_File_Chooser);
        urlField = findViewById(R.id.et_Playlist_URL);
        nameField = findViewById(R.id.et_Playlist_Name);
        urlLayout = findViewById(R.id.txt_input_layout_url);
        // No error is shown until Yes is pressed with bad input.
        urlLayout.setErrorEnabled(false);
        ImageView iconView = findViewById(R.id.img_Icon);
        ProgressBar progressBanner = findViewById(R.id.prg_Banner);

        // This literal equals LOCAL, so only local mode gets the chooser; every other mode,
        // including empty, allows typing.
        if (mode.equalsIgnoreCase("local")) {
            fileChooserButton.setVisibility(View.VISIBLE);
            // In local mode, the URL field can only be filled by the chooser result.
            urlField.setEnabled(false);
            nameField.requestFocus();
        } else {
            fileChooserButton.setVisibility(View.GONE);
            urlField.setEnabled(true);
            urlField.requestFocus();
        }

        fileChooserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent getContentIntent = FileUtils.createGetContentIntent();
                // If no app can pick content, ActivityNotFoundException is caught and nothing
                // opens.
                Intent intent = Intent.createChooser(getContentIntent, "Select a File to Upload");
                try {
                    startActivityForResult(intent, 11);
                } catch (ActivityNotFoundException e) {
                }

            }

        });
        // Yes Button Click Listener
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is trimmed, so a URL made only of spaces counts as empty and shows the
                // error.
                if (urlField.getText().toString().trim().equalsIgnoreCase("")) {
                    urlLayout.setErrorEnabled(true);
                    urlLayout.setError("URL must not be empty.");
                } else {
                    // For any mode other than web or local, a non-empty URL makes Yes do nothing
                    // and the dialog stays open.
                    if (mode.equalsIgnoreCase(WEB) || mode.equalsIgnoreCase(LOCAL)) {
                        // Only web mode is checked against Patterns.WEB_URL; local URIs skip that
                        // check.
                        if (mode.equalsIgnoreCase(WEB) && !Patterns.WEB_URL.matcher(urlField.getText().toString().trim()).matches()) {
                            urlLayout.setErrorEnabled(true);
                            urlLayout.setError("Invalid URL");
                        } else {
                            // Clears any error left from an earlier failed attempt before
                            // returning.
                            urlLayout.setErrorEnabled(false);
                            urlLayout.setError("");
                            IPTVModel iptvModel = new IPTVModel();
                            iptvModel.setImportant(false);
                            // The name is not trimmed, so a name of only spaces is kept. An empty
                            // name is guessed from the URL's last path segment, so a URL ending in
                            // tv.m3u gives the name tv.m3u.
                            if (nameField.getText().toString().equalsIgnoreCase("")) {
                                String name = URLUtil.guessFileName(urlField.getText().toString().trim(), null, null);
                                iptvModel.setPlaylist_Name(name);
                            } else {
                                iptvModel.setPlaylist_Name(nameField.getText().toString());
                            }
                            iptvModel.setPlaylist_Url(urlField.getText().toString().trim());
                            // The timestamp is in milliseconds since the epoch.
                            iptvModel.setTimestamp(new Date().getTime());
                            // The playlist gets a random material color from the "400" shade.
                            iptvModel.setColor(General_Utils.getRandomMaterialColor(InputUrlBoxPopup.this, "400"));

                            Intent intent = new Intent();
                            // The caller reads the model back under the EXTRA_IPTV_MODEL key in
                            // its result handler.
                            intent.putExtra(EXTRA_IPTV_MODEL, iptvModel);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });

        // No Button Click Listener
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No result is set here, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }
}
