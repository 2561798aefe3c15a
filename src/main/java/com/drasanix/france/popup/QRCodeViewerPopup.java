/*
 * Shows an IPTV URL as a QR code in a dialog-styled activity, encoding the iptv_url extra into a
 * 400×400 bitmap with ZXing's BarcodeEncoder.
 */
package com.drasanix.france.popup;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.utils.Ads_Utils;

public class QRCodeViewerPopup extends AppCompatActivity {
    /**
     * Callers put the URL to encode under this key.
     */
    public static final String EXTRA_IPTV_URL = "iptv_url";
    public String iptvUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_qr_code);
        //Setting Defaults
        Project_Settings.context = QRCodeViewerPopup.this;
        HandleAppCrash.deploy(QRCodeViewerPopup.this, CrashReportActivity.class);
        iptvUrl = getIntent().getStringExtra(EXTRA_IPTV_URL);
        //Start Interstitial Ads
        if (savedInstanceState == null) {
            Ads_Utils.showInterstitialAds(true, this);
        }
        //Show QR CODE Here
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Any encoding failure is caught below and shown as a toast, leaving the image empty.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(iptvUrl, BarcodeFormat.QR_CODE, 400, 400);
            ImageView imageCode = findViewById(R.id.iv_qr_code);
            imageCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(this, "Error Generate : " + e.getCause(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
