package com.drasanix.france.popup;

import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.Project_Settings;

/**
 * Progress screen shown while a notification opened on a cold start loads the settings. It gives
 * the tasks started from the notification a screen (Project_Settings.context) and closes once the
 * notification's target covers it.
 */
public class CustomProgressPopup extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(new ProgressBar(this));
        setFinishOnTouchOutside(false);

        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
