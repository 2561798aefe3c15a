package unnamed;

import com.drasanix.france.popup.OtherPlayerPopup;

/** "Link" of OtherPlayerPopup's purchase-app link dialog. */
public final class LinkOnlyDialogListener extends PurchaseAppLinkListener {
    public LinkOnlyDialogListener(OtherPlayerPopup activity) {
        super(activity);
    }
}
