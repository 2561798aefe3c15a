package unnamed;

import com.drasanix.france.popup.OtherPlayerPopup;

/** "Install Now" of OtherPlayerPopup's purchase-app dialog. */
public final class InstallDialogListener extends PurchaseAppInstallListener {
    public InstallDialogListener(OtherPlayerPopup activity) {
        super(activity, downloadModel -> activity.downloadModel = downloadModel);
    }
}
