/*
 * Opens the configured purchase-app website when clicked. The static settings are read at click
 * time, so a change to website_url or is_system_browser made after the dialog was built still
 * takes effect.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drasanix.france.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.General_Utils;

/**
 * "Link" of the purchase-app dialogs: opens the purchase app's page in the system browser or in
 * BrowserPage, as InappPurchaseSettingsModel.is_system_browser says.
 */
public class PurchaseAppLinkListener implements DialogInterface.OnClickListener {
    public final Activity host;

    public PurchaseAppLinkListener(Activity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (InappPurchaseSettingsModel.is_system_browser) {
            General_Utils.openBrowser(host, Uri.parse(InappPurchaseSettingsModel.website_url));
        } else {
            Intent intent = new Intent(host, BrowserPage.class);
            // The in-app page gets the address as the intent's data URI, not as an extra.
            intent.setData(Uri.parse(InappPurchaseSettingsModel.website_url));
            host.startActivity(intent);
        }
    }
}
