package unnamed;

import com.drasanix.france.popup.ChromecastPopup;

/** "Link" of ChromecastPopup's purchase-app link dialog. */
public final class LinkDialogOpenListener extends PurchaseAppLinkListener {
    public LinkDialogOpenListener(ChromecastPopup castPopup) {
        super(castPopup);
    }
}
