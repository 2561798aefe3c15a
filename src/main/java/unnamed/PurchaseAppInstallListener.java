/*
 * Builds a new DownloadAsyncTaskModel on each click from the static InappPurchaseSettingsModel
 * fields, so settings changed after the dialog was built still apply. The model goes to the host
 * before the storage check, and the popup is started from here only when that check passes.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.URLUtil;

import androidx.core.util.Consumer;

import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.france.popup.DownloadAppPopup;
import com.drasanix.france.utils.General_Utils;

/**
 * "Install Now" of the purchase-app dialogs: hands the purchase app's download to the host's
 * downloadModel and starts DownloadAppPopup, at once when storage may be read, else from the
 * host's onRequestPermissionsResult(333).
 */
public class PurchaseAppInstallListener implements DialogInterface.OnClickListener {
    public final Activity host;
    /**
     * Receives each new model so the host keeps it while a permission request is pending.
     */
    public final Consumer<DownloadAsyncTaskModel> downloadModelField;

    public PurchaseAppInstallListener(Activity host, Consumer<DownloadAsyncTaskModel> downloadModelField) {
        this.host = host;
        this.downloadModelField = downloadModelField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadAsyncTaskModel downloadModel = new DownloadAsyncTaskModel();
        downloadModel.request_From = "PURCHASE_APP";
        downloadModel.download_URL = InappPurchaseSettingsModel.download_url;
        // The filename must be non-null, since equalsIgnoreCase is called on it. An empty
        // configured name makes URLUtil guess one from the download URL, e.g. a URL whose path
        // ends in app.apk gives app.apk.
        downloadModel.fileName = InappPurchaseSettingsModel.filename.equalsIgnoreCase("") ? URLUtil.guessFileName(InappPurchaseSettingsModel.download_url, null, null) : InappPurchaseSettingsModel.filename;
        downloadModel.progress_Downloading_Message = InappPurchaseSettingsModel.downloading_message;
        downloadModel.progress_Install_Message = InappPurchaseSettingsModel.installing_message;
        // Handed over before the permission check, so the host holds the same model even when the
        // popup is not started by this click.
        downloadModelField.accept(downloadModel);

        // When the check passes, the same model object given to the host is also put into the
        // popup's intent as its extra.
        if (General_Utils.checkPermission(host, Manifest.permission.READ_EXTERNAL_STORAGE, 333, false)) {
            Intent intent = new Intent(host, DownloadAppPopup.class);
            intent.putExtra("download_model", downloadModel);
            host.startActivity(intent);
        }
    }
}
