/*
 * Shows the stack trace from the launching intent and offers two choices. Yes sends the trace by
 * mail to the stored report address, with a CC. No relaunches the app and closes this screen. The
 * Yes button is disabled when reporting is off or no address is known.
 */
package com.drasanix.france.crushhandler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasanix.france.R;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.dialog.ErrorReportSupportModel;

/**
 * Shows the trace of a crash and offers to mail it to the error-report addresses.
 */
public class CrashReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_crash_report);
        final String trace = getIntent().getStringExtra(HandleAppCrash.EXTRA_STACK_TRACE);
        ((TextView) findViewById(R.id.txt_Description)).setText(trace);
        Button report = findViewById(R.id.btn_Yes);
        // A stored address takes precedence; ErrorReportSupportModel.email_id is only the default.
        String email = SharedPreferenceManager.get_SharePreferences().getString(SharedPreferenceManager.ERROR_REPORT_EMAIL_ID, ErrorReportSupportModel.email_id);
        // The listener is still set below, but a disabled button never fires it.
        if (!ErrorReportSupportModel.is_error_report || email.isEmpty()) report.setEnabled(false);
        report.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            // The CC address follows the same rule: the stored value first, then the model
            // default.
            mail.putExtra(Intent.EXTRA_CC, new String[]{SharedPreferenceManager.get_SharePreferences().getString(SharedPreferenceManager.ERROR_REPORT_CC_EMAIL_ID, ErrorReportSupportModel.cc_email_id)});
            mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " crash report");
            mail.putExtra(Intent.EXTRA_TEXT, trace);
            startActivity(Intent.createChooser(mail, getString(R.string.send_report)));
        });
        findViewById(R.id.btn_No).setOnClickListener(v -> {
            // Without a launch intent, the app is not restarted, but this screen still finishes.
            Intent restart = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (restart != null) startActivity(restart);
            finish();
        });
    }
}
