package unnamed;

import com.drasanix.france.popup.OtherPlayerPopup;

/** "Link" of OtherPlayerPopup's purchase-app install dialog. */
public final class LinkDialogListener extends PurchaseAppLinkListener {
    public LinkDialogListener(OtherPlayerPopup activity) {
        super(activity);
    }
}
