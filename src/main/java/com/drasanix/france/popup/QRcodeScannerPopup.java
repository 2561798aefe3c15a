/*
 * Starts a ZXing QR scan as soon as it is created. When the scanned text parses as a URL, it
 * starts MainActivity in a fresh task with that URL as data and a guessed file name as iptv_name.
 * A cancelled scan or invalid text shows a toast and closes the activity, which never sets a
 * content view of its own.
 */
package com.drasanix.france.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.drasanix.france.MainActivity;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;

import java.net.URL;

public class QRcodeScannerPopup extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //Setting Defaults
        HandleAppCrash.deploy(QRcodeScannerPopup.this, CrashReportActivity.class);
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt("Scan a QR code for IPTV");
        // Camera index 0 is the first camera the device reports.
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        // Starts the scanner activity, whose result returns through onActivityResult.
        integrator.initiateScan();
    }

    // Get the results:
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for results that did not come from this scan, and those go to the default
        // handler.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the user backed out of the scanner.
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                finish();
            } else {
                //Scanned Url
                String scannedUrl = result.getContents();
                Boolean isValid = false;
                //Check IsValid Url
                try {
                    // Both the URL constructor and toURI must accept the text; text without a
                    // scheme, such as list.m3u, throws and stays invalid.
                    new URL(scannedUrl).toURI();
                    isValid = true;
                } catch (Exception ignore) {
                }
                if (isValid) {
                    // Takes the last path segment, so a URL ending in /list.m3u gives list.m3u.
                    String fileName = URLUtil.guessFileName(scannedUrl, null, null);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("iptv_name", fileName);
                    intent.setData(Uri.parse(scannedUrl));
                    // NEW_TASK together with CLEAR_TASK discards the existing task, so
                    // MainActivity starts fresh with the scanned URL.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "Wrong File", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
