package unnamed;

import com.drasanix.france.popup.PurchaseRestorePopup;

/** "Link" of PurchaseRestorePopup's purchase-app link dialog. */
public final class LinkDialogLinkListener extends PurchaseAppLinkListener {
    public LinkDialogLinkListener(PurchaseRestorePopup purchase) {
        super(purchase);
    }
}
