/*
 * Shows a dialog-styled activity that restores in-app purchases for the remove-ads, other-player
 * and cast features, then writes the resulting flags to shared preferences. The Yes handler picks
 * one of two paths. If the purchase package is this app, a BillingProcessor is built and
 * onBillingInitialized reads the owned SKUs. Otherwise a companion package is launched with a JSON
 * purchase list, and its reply comes back through onNewIntent, where parsePurchases reads it. Both
 * paths set PurchaseRestoreModel.is_Restored and call refreshRestoreState to swap the message and
 * buttons, while showInstallDialog and onRequestPermissionsResult handle a missing companion.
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
import com.drasanix.france.models.Purchase_Model;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.france.models.dialog.support.ChromecastModel;
import com.drasanix.france.models.dialog.support.OtherPlayerModel;
import com.drasanix.france.models.dialog.support.PurchaseRestoreModel;
import com.drasanix.france.models.dialog.support.RemoveAdsModel;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PurchaseAppCancelListener;
import unnamed.PurchaseAppInstallListener;
import unnamed.PurchaseAppLinkListener;

/**
 * Acts as both the billing callback target and the Glide banner listener, so all of those
 * callbacks arrive on this activity instance.
 */
public class PurchaseRestorePopup extends AppCompatActivity implements BillingProcessor.IBillingHandler, ImageLoadGlide.ImageLoad {
    //Widgets
    public ImageView bannerView, iconView;
    public TextView titleView, descriptionView;
    public ProgressBar progressBar;
    public Button yesButton, noButton;
    public RelativeLayout bannerContainer;

    /**
     * Built in onCreate with every entry's is_Purchased set to false and sent as the purchase_List
     * extra when the companion package is launched.
     */
    public String purchaseListJson = "";
    /**
     * Filled by the install listener's callback in showInstallDialog and read in
     * onRequestPermissionsResult; it stays null until that callback runs.
     */
    public DownloadAsyncTaskModel downloadModel;

    //BillingProcessor.IBillingHandler
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {
    }

    /**
     * The billing path reads ownership in onBillingInitialized by querying each SKU, so this
     * callback has nothing to do.
     */
    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Nothing is reported here, so after a billing error the dialog keeps its unrestored message
     * and the Yes button.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    /**
     * Each flag is only ever raised to true here, never cleared, so a true value already held in
     * Supports_Availability_Model is written back even if the SKU is not owned now.
     */
    @Override
    public void onBillingInitialized() {
        // called when BillingProcessor was initialized; read the owned purchases
        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(RemoveAdsModel.inapp_remove_ads_sku)) {
            Supports_Availability_Model.is_purchased_remove_ads = true;
            Ads_Utils.isAdsShown = false;
        }
        // Written outside the if, so the stored preference mirrors the in-memory flag whether or
        // not the SKU was found.
        SharedPreferenceManager.putBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);

        // A feature whose in-app support is switched off counts as purchased, so it unlocks
        // without any purchase; the cast check below follows the same rule.
        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(OtherPlayerModel.inapp_other_player_sku) || !Supports_Availability_Model.is_inapp_other_player_support) {
            Supports_Availability_Model.is_purchased_other_player = true;
        }
        SharedPreferenceManager.putBoolean("is_purchased_other_player", Supports_Availability_Model.is_purchased_other_player);

        if (InappPurchaseSettingsModel.billingProcessor.isPurchased(ChromecastModel.inapp_cast_sku) || !Supports_Availability_Model.is_inapp_cast_support) {
            Supports_Availability_Model.is_purchased_cast = true;
        }
        SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);

        // Marked restored even when no SKU is owned; refreshRestoreState then shows the success
        // text and hides Yes.
        PurchaseRestoreModel.is_Restored = true;
        //Refresh Restore State
        refreshRestoreState();
    }

    //ImageLoadGlide.ImageLoad
    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On a failed load the banner image is hidden along with the spinner, leaving the icon,
        // title and text.
        bannerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_image_text);
        //Setting Defaults
        Project_Settings.context = PurchaseRestorePopup.this;
        HandleAppCrash.deploy(PurchaseRestorePopup.this, CrashReportActivity.class);
        //Start Interstitial Ads
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }

        purchaseListJson = "";
        // Each fragment ends with a comma because is_Purchased follows it inside the same object.
        String el_PurchaseModel_1 = "\"inapp_sku\" : \"" + RemoveAdsModel.inapp_remove_ads_sku + "\",";
        String el_PurchaseModel_2 = "\"inapp_sku\" : \"" + OtherPlayerModel.inapp_other_player_sku + "\",";
        String el_PurchaseModel_3 = "\"inapp_sku\" : \"" + ChromecastModel.inapp_cast_sku + "\",";
        // For SKUs a, b and c this gives {"Purchase_List": {"Purchase_1" : {"inapp_sku" :
        // "a","is_Purchased" : false},…,"Purchase_3" : {…}}}, the same shape that parsePurchases
        // walks in onNewIntent.
        purchaseListJson = "{" + "\"Purchase_List\": {" +
                "\"Purchase_1\" : {" + el_PurchaseModel_1 + "\"is_Purchased\" : false},"    //el_PurchaseModel_1
                + "\"Purchase_2\" : {" + el_PurchaseModel_2 + "\"is_Purchased\" : false},"    //el_PurchaseModel_2
                + "\"Purchase_3\" : {" + el_PurchaseModel_3 + "\"is_Purchased\" : false}"    //el_PurchaseModel_3
                + "}"
                + "}";
        //Widgets
        bannerContainer = findViewById(R.id.rl_banner_container);
        yesButton = findViewById(R.id.btn_Yes);
        noButton = findViewById(R.id.btn_No);
        titleView = findViewById(R.id.txt_Title);
        descriptionView = findViewById(R.id.txt_Description);
        bannerView = findViewById(R.id.img_Banner);
        iconView = findViewById(R.id.img_Icon);
        progressBar = findViewById(R.id.prg_Banner);

        //Setting Widgets
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings_backup_restore_black_24dp));
        titleView.setText(PurchaseRestoreModel.purchase_restore_title);
        // Selecting the title lets a marquee ellipsize scroll, if the layout sets one.
        titleView.setSelected(true);
        // An empty website_url falls back to the store details page built from
        // purchase_package_id, and the result is stored back into the static so later readers see
        // it.
        InappPurchaseSettingsModel.website_url = InappPurchaseSettingsModel.website_url.equalsIgnoreCase("") ? "https://play.google.com/store/apps/details?id=" + InappPurchaseSettingsModel.purchase_package_id : InappPurchaseSettingsModel.website_url;
        //Banner
        if (PurchaseRestoreModel.purchase_restore_banner_url.equalsIgnoreCase("")) {
            // With no banner URL, Glide is never called, so neither image callback fires and the
            // banner area stays hidden.
            bannerContainer.setVisibility(View.GONE);
        } else {
            // This activity is passed as both context and listener, and the spinner stays visible
            // until onSuccess or onLoadFailed hides it.
            new ImageLoadGlide().imageLoad(PurchaseRestoreModel.purchase_restore_banner_url, bannerView, this, this);
        }
        //Refresh Restore State
        refreshRestoreState();
        //OnClick
        yesButton.setOnClickListener(v -> {
            // When the purchase package is this app itself, billing runs in-process; the processor
            // is kept in a static so onBillingInitialized can query it.
            if (InappPurchaseSettingsModel.purchase_package_id.equalsIgnoreCase(getPackageName())) {
                InappPurchaseSettingsModel.billingProcessor = new BillingProcessor(PurchaseRestorePopup.this, InappPurchaseSettingsModel.inapp_base64EncodedPublicKey, PurchaseRestorePopup.this);
                // initialize() leads to onBillingInitialized on this activity, which completes the
                // restore.
                InappPurchaseSettingsModel.billingProcessor.initialize();
            } else if (General_Utils.isPackageInstalled(PurchaseRestorePopup.this, InappPurchaseSettingsModel.purchase_package_id)) {
                Intent intent;
                // An empty class_name uses the package's launch intent; otherwise the named
                // component is targeted directly.
                if (InappPurchaseSettingsModel.class_name.equalsIgnoreCase("")) {
                    intent = getPackageManager().getLaunchIntentForPackage(InappPurchaseSettingsModel.purchase_package_id);
                } else {
                    intent = new Intent();
                    intent.setClassName(InappPurchaseSettingsModel.purchase_package_id, InappPurchaseSettingsModel.class_name);
                }
                // Only ActivityNotFoundException is caught here, and it falls back to the install
                // dialog.
                try {
                    intent.putExtra("class_Name", getLocalClassName());
                    intent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                    intent.putExtra("parsing_ID", getPackageName());   //Package Name of the App
                    intent.putExtra("inapp_base64EncodedPublicKey", InappPurchaseSettingsModel.inapp_base64EncodedPublicKey);
                    // A reply that carries a purchase_List extra is parsed in onNewIntent.
                    intent.putExtra("purchase_List", purchaseListJson);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showInstallDialog(PurchaseRestorePopup.this);
                }
            } else {
                // The companion package is not installed, so the user is offered a way to get it.
                showInstallDialog(PurchaseRestorePopup.this);
            }
        });
        noButton.setOnClickListener(v -> finish());
    }

    /**
     * Flag updates come only from the purchase_List extra, parsed in the shape that onCreate
     * builds.
     */
    @Override
    public void onNewIntent(Intent inIntent) {
        super.onNewIntent(inIntent);
        Bundle bundle = inIntent.getExtras();
        // An intent with no extras leaves the restore state and the dialog unchanged.
        if (bundle != null) {
            String parsing_Type = bundle.getString("parsing_Type", "");
            String parsing_ID = bundle.getString("parsing_ID", "");
            String inapp_sku = bundle.getString("inapp_sku", "");
            boolean isPurchased = bundle.getBoolean("isPurchased", false);
            String purchase_list = bundle.getString("purchase_List", "");
            // A missing or empty list skips parsing but still marks the restore as done below.
            if (purchase_list != null && !purchase_list.equalsIgnoreCase("")) {
                try {
                    // Only the inner object is passed on, and its keys Purchase_1 to Purchase_3
                    // fall to the default branch of parsePurchases, which recurses into each
                    // entry.
                    JSONObject purchase_List = new JSONObject(purchase_list).getJSONObject("Purchase_List");
                    ArrayList<Purchase_Model> purchase_Model_ArrayList = new ArrayList<>();
                    parsePurchases(purchase_List, purchase_Model_ArrayList);
                    if (purchase_Model_ArrayList.size() > 0) {
                        for (int i = 0; i < purchase_Model_ArrayList.size(); i++) {
                            Purchase_Model purchase = purchase_Model_ArrayList.get(i);
                            //REMOVE ADS
                            if (RemoveAdsModel.inapp_remove_ads_sku.equalsIgnoreCase(purchase.getInapp_sku())) {
                                if (purchase.getIs_Purchased()) {
                                    Supports_Availability_Model.is_purchased_remove_ads = true;
                                    Ads_Utils.isAdsShown = false;
                                }
                                SharedPreferenceManager.putBoolean("is_purchased_remove_ads", Supports_Availability_Model.is_purchased_remove_ads);
                            }
                            //OTHER PLAYER
                            if (OtherPlayerModel.inapp_other_player_sku.equalsIgnoreCase(purchase.getInapp_sku())) {
                                // As in onBillingInitialized, a disabled feature counts as
                                // purchased, and flags are raised but never cleared.
                                if (purchase.getIs_Purchased() || !Supports_Availability_Model.is_inapp_other_player_support) {
                                    Supports_Availability_Model.is_purchased_other_player = true;
                                }
                                SharedPreferenceManager.putBoolean("is_purchased_other_player", Supports_Availability_Model.is_purchased_other_player);
                            }
                            //CAST
                            if (ChromecastModel.inapp_cast_sku.equalsIgnoreCase(purchase.getInapp_sku())) {
                                if (purchase.getIs_Purchased() || !Supports_Availability_Model.is_inapp_cast_support) {
                                    Supports_Availability_Model.is_purchased_cast = true;
                                }
                                SharedPreferenceManager.putBoolean("is_purchased_cast", Supports_Availability_Model.is_purchased_cast);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and is_Restored is still set below.
                    e.printStackTrace();
                }
            }
            //Restore Result
            PurchaseRestoreModel.is_Restored = true;
            //Refresh Restore State
            refreshRestoreState();
        }
    }

    /**
     * Walks a JSON object depth-first. The inapp_sku and is_Purchased keys fill one Purchase_Model
     * for the current object, and any other key is parsed recursively into the same list. For
     * example, {"P":{"inapp_sku":"a","is_Purchased":true}} recurses once and adds one model (a,
     * true); the outer object adds nothing because its sku stays null.
     */
    public final void parsePurchases(JSONObject inputObject, ArrayList<Purchase_Model> dataList) {
        // A null or key-less object adds nothing.
        if (inputObject != null && inputObject.keys().hasNext()) {
            JSONObject jsonObject = null;
            try {
                Iterator<String> inputObjectKeys = inputObject.keys();
                Purchase_Model object = null;
                while (inputObjectKeys.hasNext()) {
                    String key = inputObjectKeys.next();
                    // Created lazily on the first key, so an object with only nested keys still
                    // gets a model, which the sku check below then drops.
                    if (object == null) object = new Purchase_Model();
                    switch (key) {
                        case "inapp_sku":
                            object.setInapp_sku(inputObject.getString(key));
                            break;
                        case "is_Purchased":
                            object.setIs_Purchased(inputObject.getBoolean(key));
                            break;
                        default:
                            // nested purchase entries are parsed recursively
                            try {
                                // A non-object value under an unknown key throws here and is
                                // reported with a toast, and the loop carries on with the
                                // remaining keys.
                                jsonObject = inputObject.getJSONObject(key);
                                parsePurchases(jsonObject, dataList);
                            } catch (JSONException ee) {
                                Toast.makeText(this, "getJsonPurchase Error Inner : " + ee.getMessage(), Toast.LENGTH_LONG).show();
                                ee.printStackTrace();
                            }

                            break;
                    }
                }
                // Only entries with a non-empty sku are kept, so an object with is_Purchased but
                // no sku is discarded.
                if (object != null && object.getInapp_sku() != null && !object.getInapp_sku().equalsIgnoreCase("")) {
                    dataList.add(object);
                }
            } catch (JSONException e) {
                // An is_Purchased value that getBoolean cannot convert aborts this object so its
                // model is not added, while entries already added stay in the list.
                Toast.makeText(this, "getJsonPurchase Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Yes is re-shown first, so the unrestored state always ends with Yes visible; after a restore
     * Yes is hidden and No reads CLOSE, which still just finishes the activity.
     */
    public final void refreshRestoreState() {
        yesButton.setVisibility(View.VISIBLE);
        // is_Restored is a static flag, so once set it stays set for later openings of this dialog
        // in the same process.
        if (PurchaseRestoreModel.is_Restored) {
            descriptionView.setText(PurchaseRestoreModel.purchase_restore_success);
            noButton.setText("CLOSE");
            yesButton.setVisibility(View.GONE);
        } else {
            descriptionView.setText(PurchaseRestoreModel.purchase_restore_message);
            noButton.setText("NO");
        }
    }


    /**
     * With a download_url the dialog offers Install Now, Link and Cancel; without one it offers
     * only Link and Cancel. setCancelable(false) stops back and outside touches from dismissing
     * it.
     */
    public static void showInstallDialog(PurchaseRestorePopup purchase) {
        if (InappPurchaseSettingsModel.download_url != null && !InappPurchaseSettingsModel.download_url.equalsIgnoreCase("")) {
            // The install listener hands its download model back through the lambda into
            // purchase.downloadModel, which onRequestPermissionsResult later reads.
            new AlertDialog.Builder(purchase).setMessage(InappPurchaseSettingsModel.purchase_message).setTitle(InappPurchaseSettingsModel.purchase_title).
                    setPositiveButton("Install Now", new PurchaseAppInstallListener(purchase, downloadModel -> purchase.downloadModel = downloadModel)).
                    setNegativeButton("Link", new PurchaseAppLinkListener(purchase)).
                    setNeutralButton("Cancel", new PurchaseAppCancelListener()).
                    setCancelable(false).create().show();
        } else {
            // Link takes the positive button here, since there is no install option.
            new AlertDialog.Builder(purchase).setMessage(InappPurchaseSettingsModel.purchase_message).setTitle(InappPurchaseSettingsModel.purchase_title).
                    setPositiveButton("Link", new PurchaseAppLinkListener(purchase)).
                    setNeutralButton("Cancel", new PurchaseAppCancelListener()).
                    setCancelable(false).create().show();
        }
    }

    /**
     * Request code 333 continues an install. On grant, DownloadAppPopup starts with the saved
     * download model; every other code goes to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 333: {
                // An empty grantResults array means the request was interrupted, and it is treated
                // as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(PurchaseRestorePopup.this, DownloadAppPopup.class);
                    intent.putExtra("download_model", downloadModel);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
