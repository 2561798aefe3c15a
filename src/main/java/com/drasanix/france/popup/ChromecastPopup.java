/*
 * Shows a dialog-styled screen that offers a cast helper app, either behind an in-app purchase or
 * as a download or web link. refreshButtons reads static flags in Supports_Availability_Model and
 * ChromecastModel and picks one of three button layouts: buy, already installed, or install/link.
 * It is re-run on resume, after a share in onStart, when the billing callback reports a purchase,
 * and when another app returns a result through onNewIntent. The yes button starts billing here,
 * hands the purchase to a separate purchase app, or builds a DownloadAsyncTaskModel for
 * DownloadAppPopup once storage permission is granted.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.france.models.dialog.support.ChromecastModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

import unnamed.PurchaseAppCancelListener;
import unnamed.PurchaseAppInstallListener;
import unnamed.PurchaseAppLinkListener;

/**
 * Acts as the billing handler for purchases started from the yes button, and as the Glide callback
 * that clears the banner spinner.
 */
public class ChromecastPopup extends AppCompatActivity implements BillingProcessor.IBillingHandler, ImageLoadGlide.ImageLoad {

    public Button yesButton, noButton, neutralButton;
    public TextView titleText, descriptionText;
    public ImageView bannerImage, iconImage;
    public ProgressBar bannerProgress;
    public RelativeLayout bannerContainer;
    /**
     * Set by the yes button before a download, or by the install listener in showInstallDialog;
     * launchDownloadPopup sends whatever it holds, so it must be set first.
     */
    public DownloadAsyncTaskModel downloadModel;

    /**
     * Set when the neutral button shares the app while labelled SESSION FREE; it stays true for
     * this instance, so each later onStart grants the cast feature again.
     */
    public boolean shareRequested = false;

    /**
     * Used when the purchase app is missing or cannot be launched. With a download URL the dialog
     * offers install, link and cancel; otherwise only link and cancel. It is not cancelable, so
     * the user must pick a button.
     */
    public static void showInstallDialog(ChromecastPopup castPopup) {
        if (InappPurchaseSettingsModel.download_url != null && !InappPurchaseSettingsModel.download_url.equalsIgnoreCase("")) {
            final AlertDialog alertDialog = new AlertDialog.Builder(castPopup)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Install Now", new PurchaseAppInstallListener(castPopup, downloadModel -> castPopup.downloadModel = downloadModel))
                    .setNegativeButton("Link", new PurchaseAppLinkListener(castPopup))
                    .setNeutralButton("Cancel", new PurchaseAppCancelListener())
                    .setCancelable(false)
                    .create();
            alertDialog.show();
        } else {
            final AlertDialog alertDialog = new AlertDialog.Builder(castPopup)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Link", new PurchaseAppLinkListener(castPopup))
                    .setNeutralButton("Cancel", new PurchaseAppCancelListener())
                    .setCancelable(false)
                    .create();
            alertDialog.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; with the transparent background the layout shows as a
        // floating dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.dialog_image_text);
        // Static context shared with other code, overwritten each time this screen is created.
        Project_Settings.context = this;

        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The interstitial appears only on a fresh start, not when a configuration change restores
        // state.
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, ChromecastPopup.this);
        }

        bannerContainer = findViewById(R.id.rl_banner_container);
        yesButton = findViewById(R.id.btn_Yes);
        noButton = findViewById(R.id.btn_No);
        neutralButton = findViewById(R.id.btn_Neutral);
        titleText = findViewById(R.id.txt_Title);
        descriptionText = findViewById(R.id.txt_Description);
        bannerImage = findViewById(R.id.img_Banner);
        iconImage = findViewById(R.id.img_Icon);
        bannerProgress = findViewById(R.id.prg_Banner);

        iconImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_cast_black_24dp));
        titleText.setText(ChromecastModel.cast_title);
        titleText.setSelected(true);

        // An empty banner URL hides the whole banner area; otherwise Glide loads it and reports to
        // onSuccess or onLoadFailed.
        if (ChromecastModel.cast_banner_url.equalsIgnoreCase("")) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            ImageLoadGlide imageLoadGlide = new ImageLoadGlide();
            imageLoadGlide.imageLoad(ChromecastModel.cast_banner_url, bannerImage, this, ChromecastPopup.this);
        }

        // Runs before the listeners are attached; the labels set here are what the neutral
        // listener compares against.
        refreshButtons();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same test as the buy layout in refreshButtons, so this branch runs while the yes
                // button reads BUY.
                if (Supports_Availability_Model.is_inapp_cast_support && !Supports_Availability_Model.is_purchased_cast) {
                    //perform Inapp Action
                    if (InappPurchaseSettingsModel.purchase_package_id.equalsIgnoreCase(getPackageName())) {
                        InappPurchaseSettingsModel.billingProcessor = new BillingProcessor(ChromecastPopup.this, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, ChromecastPopup.this);
                        InappPurchaseSettingsModel.billingProcessor.initialize();
                    } else {
                        if (General_Utils.isPackageInstalled(ChromecastPopup.this, InappPurchaseSettingsModel.purchase_package_id)) {
                            // An empty class name opens the other app's default launch screen;
                            // otherwise an explicit component in that package is targeted.
                            Intent popupIntent = InappPurchaseSettingsModel.class_name.equalsIgnoreCase("") ? getPackageManager().getLaunchIntentForPackage(InappPurchaseSettingsModel.purchase_package_id) : new Intent();
                            if (!InappPurchaseSettingsModel.class_name.equalsIgnoreCase("")) {
                                popupIntent.setClassName(InappPurchaseSettingsModel.purchase_package_id, InappPurchaseSettingsModel.class_name);
                            }

                            try {
                                // The extras tell the purchase app which key and SKU to use and
                                // which app asked; its reply comes back through onNewIntent.
                                popupIntent.putExtra("class_Name", getLocalClassName());
                                popupIntent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                                popupIntent.putExtra("parsing_ID", getPackageName());
                                popupIntent.putExtra("inapp_base64EncodedPublicKey", InappPurchaseSettingsModel.inapp_base64EncodedPublicKey);
                                popupIntent.putExtra("inapp_sku", ChromecastModel.inapp_cast_sku);
                                popupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(popupIntent);

                            } catch (ActivityNotFoundException e1) {
                                showInstallDialog(ChromecastPopup.this);
                            }
                        } else {
                            showInstallDialog(ChromecastPopup.this);
                        }

                    }
                } else {

                    // Not in the buy state, so describe the download for DownloadAppPopup. An
                    // empty filename falls back to URLUtil.guessFileName, so a URL ending in
                    // /cast.apk gives cast.apk.
                    downloadModel = new DownloadAsyncTaskModel();
                    downloadModel.request_From = "CHROMECAST";
                    downloadModel.download_URL = ChromecastModel.download_url;
                    downloadModel.fileName = ChromecastModel.filename.equalsIgnoreCase("") ? URLUtil.guessFileName(ChromecastModel.download_url, null, null) : ChromecastModel.filename;
                    downloadModel.progress_Downloading_Message = ChromecastModel.downloading_message;
                    downloadModel.progress_Install_Message = ChromecastModel.installing_message;

                    // Request code 333 links this check to onRequestPermissionsResult: already
                    // granted opens the download at once, otherwise it opens after the user grants
                    // it.
                    if (General_Utils.checkPermission(ChromecastPopup.this, Manifest.permission.READ_EXTERNAL_STORAGE, 333, false)) {
                        launchDownloadPopup();
                    }
                }
            }
        });

        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch follows the label refreshButtons set: SESSION FREE shares the app,
                // any other label opens the website.
                if (neutralButton.getText().toString().equalsIgnoreCase("SESSION FREE")) {
                    shareRequested = true;
                    General_Utils.shareApp(ChromecastPopup.this);
                } else {
                    // Either the system browser or the in-app BrowserPage with the URL as intent
                    // data.
                    if (ChromecastModel.is_system_browser) {
                        General_Utils.openBrowser(ChromecastPopup.this, Uri.parse(ChromecastModel.website_url));
                    } else {
                        Intent browserIntent = new Intent(ChromecastPopup.this, BrowserPage.class);
                        browserIntent.setData(Uri.parse(ChromecastModel.website_url));
                        startActivity(browserIntent);
                    }
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Sends the current downloadModel to DownloadAppPopup under the download_model extra.
     */
    public final void launchDownloadPopup() {
        Intent i = new Intent(ChromecastPopup.this, DownloadAppPopup.class);
        i.putExtra("download_model", downloadModel);
        startActivity(i);
    }


    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        bannerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        bannerImage.setVisibility(View.GONE);
        bannerProgress.setVisibility(View.GONE);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();

        if (extras != null) {
            String parsing_Type = extras.getString("parsing_Type", "");
            String parsing_ID = extras.getString("parsing_ID", "");
            String inapp_sku = extras.getString("inapp_sku", "");
            boolean isPurchased = extras.getBoolean("isPurchased", false);
            String purchase_List = extras.getString("purchase_List", "");
            if (inapp_sku != null && !inapp_sku.equalsIgnoreCase("")) {
                if (ChromecastModel.inapp_cast_sku.equalsIgnoreCase(inapp_sku)) {
                    if (isPurchased || !Supports_Availability_Model.is_inapp_cast_support) {
                        Supports_Availability_Model.is_purchased_cast = true;
                    } else {
                        Supports_Availability_Model.is_purchased_cast = false;
                    }

                    // Stores the result under is_purchased_cast, the same key onProductPurchased
                    // writes.
                    SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);
                }
            }

            refreshButtons();
        }
    }


    @Override
    public void onProductPurchased(@NonNull String s, @Nullable PurchaseInfo purchaseInfo) {
        if (s.equalsIgnoreCase(ChromecastModel.inapp_cast_sku)) {
            Supports_Availability_Model.is_purchased_cast = true;
            SharedPreferenceManager.putBoolean("is_purchased_cast", true);
            refreshButtons();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {

    }

    @Override
    public void onBillingInitialized() {
        if (!InappPurchaseSettingsModel.billingProcessor.isPurchased(ChromecastModel.inapp_cast_sku)) {
            InappPurchaseSettingsModel.billingProcessor.purchase(ChromecastPopup.this, ChromecastModel.inapp_cast_sku);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshButtons();
    }

    /**
     * Every call first makes all three buttons visible, so hiding done by an earlier call does not
     * persist into the new layout.
     */
    public final void refreshButtons() {
        yesButton.setVisibility(View.VISIBLE);
        noButton.setVisibility(View.VISIBLE);
        neutralButton.setVisibility(View.VISIBLE);

        if (Supports_Availability_Model.is_inapp_cast_support && !Supports_Availability_Model.is_purchased_cast) {
            // When session-free is not supported the neutral button is hidden, though its label is
            // still set.
            if (!Supports_Availability_Model.is_cast_session_free_support) {
                neutralButton.setVisibility(View.GONE);
            }
            neutralButton.setText("SESSION FREE");
            yesButton.setText("BUY");
            noButton.setText("NO");

            descriptionText.setText(ChromecastModel.inapp_cast_message);
        } else {
            // With the cast app installed only the no button remains, labelled OK, which just
            // finishes.
            if (General_Utils.isPackageInstalled(this, ChromecastModel.cast_package_name)) {
                neutralButton.setVisibility(View.GONE);
                yesButton.setVisibility(View.GONE);
                noButton.setText("OK");

                descriptionText.setText(ChromecastModel.success_cast_message);
            } else {

                // Each button appears only when its URL is non-empty; with neither a download URL
                // nor a website only CLOSE is left.
                if (ChromecastModel.download_url != null && !ChromecastModel.download_url.equalsIgnoreCase("")) {
                    yesButton.setText("INSTALL NOW");
                } else {
                    yesButton.setVisibility(View.GONE);
                }

                if (ChromecastModel.website_url != null && !ChromecastModel.website_url.equalsIgnoreCase("")) {
                    neutralButton.setText("LINK");
                } else {
                    neutralButton.setVisibility(View.GONE);
                }
                noButton.setText("CLOSE");

                descriptionText.setText(ChromecastModel.initial_cast_message);
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 333 matches the checkPermission call in the yes listener; only the first result is read
        // since one permission was asked.
        if (requestCode == 333) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchDownloadPopup();
            } else {
                Toast.makeText(ChromecastPopup.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Sharing the app unlocks a free cast session
        if (shareRequested) {
            // The flag is set only in memory; unlike a purchase it is not written to
            // SharedPreferenceManager.
            Supports_Availability_Model.is_purchased_cast = true;
            refreshButtons();
        }
    }
}
