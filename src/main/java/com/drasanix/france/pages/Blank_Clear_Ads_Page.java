/*
 * A transparent, title-less activity that closes itself as soon as it is shown or brought back
 * from a pause; Blank_Page launches it.
 */
package com.drasanix.france.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;

public class Blank_Clear_Ads_Page extends AppCompatActivity {

    //Global Objects
    public String lastLifecycleEvent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.blank);

        // The default of true means an intent without the isFinish extra also finishes the
        // activity at once.
        if (getIntent().getBooleanExtra("isFinish", true)) {
            finish();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isFinish", true)) {
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        lastLifecycleEvent = "onPause";
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish when coming back after being paused
        if (lastLifecycleEvent.equalsIgnoreCase("onPause")) {
            finish();
        }
        lastLifecycleEvent = "onResume";
    }

    @Override
    public void onStart() {
        super.onStart();
        // This overwrites the pause marker, so a pause followed by stop and start does not make
        // onResume finish. Only a pause followed directly by a resume does.
        lastLifecycleEvent = "onStart";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
