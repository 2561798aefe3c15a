package unnamed;

import com.drasanix.france.popup.PurchaseRestorePopup;

/** "Install Now" of PurchaseRestorePopup's purchase-app dialog. */
public final class InstallDialogInstallListener extends PurchaseAppInstallListener {
    public InstallDialogInstallListener(PurchaseRestorePopup purchase) {
        super(purchase, downloadModel -> purchase.downloadModel = downloadModel);
    }
}
