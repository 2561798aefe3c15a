package unnamed;

import com.drasanix.france.popup.ChromecastPopup;

/** "Install Now" of ChromecastPopup's purchase-app dialog. */
public final class InstallDialogInstallListener2 extends PurchaseAppInstallListener {
    public InstallDialogInstallListener2(ChromecastPopup castPopup) {
        super(castPopup, downloadModel -> castPopup.downloadModel = downloadModel);
    }
}
