package unnamed;

import com.drasanix.france.popup.PurchaseRestorePopup;

/** "Link" of PurchaseRestorePopup's purchase-app install dialog. */
public final class InstallDialogLinkListener extends PurchaseAppLinkListener {
    public InstallDialogLinkListener(PurchaseRestorePopup purchase) {
        super(purchase);
    }
}
