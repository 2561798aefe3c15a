/*
 * An activity drawn as a borderless, transparent dialog that offers to unlock the "other player"
 * feature by in-app purchase, by a separate purchase app, or by sharing the app. It keeps no
 * purchase state of its own. It reads and writes static flags in Supports_Availability_Model, and
 * takes its texts, SKU and purchase settings from OtherPlayerModel and InappPurchaseSettingsModel.
 * Every path that changes the purchased flag (billing callback, reply intent, share, resume) ends
 * in refreshButtons, which rebuilds the visible buttons and message from those flags.
 */
package com.drasanix.france.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import com.drasanix.france.models.dialog.support.OtherPlayerModel;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

import unnamed.PurchaseAppCancelListener;
import unnamed.PurchaseAppInstallListener;
import unnamed.PurchaseAppLinkListener;

/**
 * Passes itself both as the billing handler to BillingProcessor and as the Glide load listener, so
 * purchase results and banner load results both come back to the callbacks below.
 */
public class OtherPlayerPopup extends AppCompatActivity implements BillingProcessor.IBillingHandler, ImageLoadGlide.ImageLoad {
    public TextView titleView;
    public TextView descriptionView;
    public ImageView bannerView,iconView;
    public RelativeLayout bannerContainer;
    public Button btnYes,btnNo,btnNeutral;
    public ProgressBar progressBar;

    /**
     * Set through the callback that showInstallDialog hands to PurchaseAppInstallListener, and
     * read when permission request 333 is granted to start DownloadAppPopup.
     */
    public DownloadAsyncTaskModel downloadModel;
    /**
     * Becomes true once the user taps share, so the next onStart grants the feature.
     */
    public boolean shared=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.dialog_image_text);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // A saved state means the activity is being recreated, for example after rotation, so the
        // interstitial is shown only on the first creation.
        if(savedInstanceState==null) Ads_Utils.showInterstitialAds(true,this);

        bannerContainer =  findViewById(R.id.rl_banner_container);
        btnYes =  findViewById(R.id.btn_Yes);
        btnNo =  findViewById(R.id.btn_No);
        btnNeutral = findViewById(R.id.btn_Neutral);
        titleView =  findViewById(R.id.txt_Title);
        descriptionView = findViewById(R.id.txt_Description);
        bannerView =  findViewById(R.id.img_Banner);
        iconView =  findViewById(R.id.img_Icon);
        progressBar =  findViewById(R.id.prg_Banner);


        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_circle_outline_white_24dp));
        titleView.setText(OtherPlayerModel.other_player_title);
        titleView.setSelected(true);

        // An empty URL hides the whole banner container; otherwise Glide loads the image and
        // reports to onSuccess or onLoadFailed.
        if(OtherPlayerModel.other_player_banner_url.equalsIgnoreCase("")) {
            bannerContainer.setVisibility(View.GONE);
        }else{
            new ImageLoadGlide().imageLoad(OtherPlayerModel.other_player_banner_url,bannerView,this,this);
        }

        // Needs all the views above to be bound already, because it sets their visibility and
        // text.
        refreshButtons();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the feature is sold and not yet owned, which matches the
                // state in which refreshButtons shows this button.
                if (Supports_Availability_Model.is_inapp_other_player_support && !Supports_Availability_Model.is_purchased_other_player) {
                    // When the purchase package is this app, billing runs in-process: a new
                    // BillingProcessor replaces the shared static one on every tap, and purchase
                    // is started straight away as well as from onBillingInitialized.
                    if (InappPurchaseSettingsModel.purchase_package_id.equalsIgnoreCase(OtherPlayerPopup.this.getPackageName())) {
                        InappPurchaseSettingsModel.billingProcessor = new BillingProcessor(OtherPlayerPopup.this, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, OtherPlayerPopup.this);
                        InappPurchaseSettingsModel.billingProcessor.purchase(OtherPlayerPopup.this, OtherPlayerModel.inapp_other_player_sku);
                    } else if(General_Utils.isPackageInstalled(OtherPlayerPopup.this, InappPurchaseSettingsModel.purchase_package_id )) {
                        Intent intent;
                        // An empty class name opens the app's launcher activity; a non-empty one
                        // targets that exact component.
                        if(InappPurchaseSettingsModel.class_name.equalsIgnoreCase("")){
                            intent = getPackageManager().getLaunchIntentForPackage(InappPurchaseSettingsModel.purchase_package_id);
                        }else{
                            intent = new Intent();
                            intent.setClassName(InappPurchaseSettingsModel.purchase_package_id, InappPurchaseSettingsModel.class_name);
                        }
                        // An explicit component that does not exist throws
                        // ActivityNotFoundException, which falls back to the same install dialog
                        // as a missing app.
                        try {
                            intent.putExtra("class_Name",OtherPlayerPopup.this.getLocalClassName());
                            intent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                            intent.putExtra("parsing_ID", OtherPlayerPopup.this.getPackageName());
                            intent.putExtra("inapp_base64EncodedPublicKey", InappPurchaseSettingsModel.inapp_base64EncodedPublicKey);
                            intent.putExtra("inapp_sku", OtherPlayerModel.inapp_other_player_sku);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            showInstallDialog(OtherPlayerPopup.this);
                        }

                    }else {
                        showInstallDialog(OtherPlayerPopup.this);
                    }
                }
            }
        });

        btnNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before sharing so that onStart, run when this activity becomes visible
                // again, can unlock the feature.
                shared = true;
                General_Utils.shareApp(OtherPlayerPopup.this);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPlayerPopup.this.finish();
            }
        });
    }

    /**
     * Shows two layouts. If the feature is not sold or is already bought, only an "OK" button and
     * the success message appear. Otherwise "BUY" and "NO" appear, plus "SESSION FREE" when
     * free-session support is on. For example, sold=true, purchased=false, sessionFree=false gives
     * BUY and NO only. All buttons are made visible first, so a repeat call can show buttons
     * hidden by an earlier one.
     */
    public final void refreshButtons(){
        btnNeutral.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);

        if(!Supports_Availability_Model.is_inapp_other_player_support || Supports_Availability_Model.is_purchased_other_player){
            btnNeutral.setVisibility(View.GONE);
            btnYes.setVisibility(View.GONE);

            btnNo.setText("OK");
            descriptionView.setText(OtherPlayerModel.success_other_player_message);
        }else{
            if(!Supports_Availability_Model.is_other_player_session_free_support){
                btnNeutral.setVisibility(View.GONE);
            }

            descriptionView.setText(OtherPlayerModel.inapp_other_player_message);
            btnNeutral.setText("SESSION FREE");
            btnYes.setText("BUY");
            btnNo.setText("NO");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents with no extras are ignored entirely, and the buttons are not refreshed for them.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String parsing_type = bundle.getString("parsing_Type", "");
            String parsing_ID = bundle.getString("parsing_ID", "");
            String inapp_sku = bundle.getString("inapp_sku", "");
            boolean isPurchased = bundle.getBoolean("isPurchased", false);
            String purchase_list = bundle.getString("purchase_List", "");

            // Only a reply whose SKU matches this feature's SKU changes the flag; a non-matching
            // reply still refreshes the buttons.
            if(inapp_sku != null && !inapp_sku.equalsIgnoreCase("")){
                if(OtherPlayerModel.inapp_other_player_sku.equalsIgnoreCase(inapp_sku)) {
                    // The flag can be switched off here as well as on. For example,
                    // isPurchased=false while the feature is sold stores false, overwriting an
                    // earlier true both in memory and in preferences.
                    if(isPurchased || !Supports_Availability_Model.is_inapp_other_player_support)
                        Supports_Availability_Model.is_purchased_other_player = true;
                    else Supports_Availability_Model.is_purchased_other_player = false;

                    SharedPreferenceManager.putBoolean("is_purchased_other_player", Supports_Availability_Model.is_purchased_other_player);
                }
            }
            refreshButtons();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 333: {
                // An empty result array, such as from an interrupted request, is handled as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(OtherPlayerPopup.this, DownloadAppPopup.class);
                    intent.putExtra("download_model", downloadModel);
                    startActivity(intent);
                } else
                    Toast.makeText(OtherPlayerPopup.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so flag changes made while paused show up
        // without recreating the activity.
        refreshButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(shared) {
            // Only sets the in-memory flag. Unlike onProductPurchased, it writes nothing to
            // SharedPreferenceManager, so this unlock lasts only as long as the static flag holds.
            Supports_Availability_Model.is_purchased_other_player = true;
            refreshButtons();
        }
    }


    @Override
    public void onBillingInitialized() {
        // Starts the purchase flow once billing is ready, unless the processor already reports the
        // SKU as owned.
        if (!InappPurchaseSettingsModel.billingProcessor.isPurchased(OtherPlayerModel.inapp_other_player_sku))
            InappPurchaseSettingsModel.billingProcessor.purchase(this, OtherPlayerModel.inapp_other_player_sku);
    }

    @Override
    public void onProductPurchased(@NonNull String s, @Nullable PurchaseInfo purchaseInfo) {
        // Purchases of any other SKU reaching this handler are ignored.
        if (s.equalsIgnoreCase(OtherPlayerModel.inapp_other_player_sku)) {
            Supports_Availability_Model.is_purchased_other_player = true;

            // Persists the unlock under the same key that onNewIntent writes.
            SharedPreferenceManager.putBoolean("is_purchased_other_player", true);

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
    public void onSuccess(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        // On success only the spinner is hidden, leaving the banner shown.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        // On failure both the image and the spinner are hidden, but the container stays visible.
        bannerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    // Offers installing the purchase app when a download url is set, otherwise only a link to it
    public static void showInstallDialog(final OtherPlayerPopup activity) {
        // With no download URL, only the link and cancel choices are offered. Both dialogs are
        // non-cancelable, so the user must pick a button to close them.
        if (InappPurchaseSettingsModel.download_url != null && !InappPurchaseSettingsModel.download_url.equalsIgnoreCase("")) {
            // The install listener receives a callback that stores the chosen download model on
            // the activity, where onRequestPermissionsResult later forwards it to
            // DownloadAppPopup.
            new AlertDialog.Builder(activity)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Install Now", new PurchaseAppInstallListener(activity, downloadModel -> activity.downloadModel = downloadModel))
                    .setNegativeButton("Link", new PurchaseAppLinkListener(activity))
                    .setNeutralButton("Cancel", new PurchaseAppCancelListener())
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setMessage(InappPurchaseSettingsModel.purchase_message)
                    .setTitle(InappPurchaseSettingsModel.purchase_title)
                    .setPositiveButton("Link", new PurchaseAppLinkListener(activity))
                    .setNeutralButton("Cancel", new PurchaseAppCancelListener())
                    .setCancelable(false)
                    .create();

            alertDialog.show();
        }
    }
}
