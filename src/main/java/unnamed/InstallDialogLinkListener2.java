package unnamed;

import com.drasanix.france.popup.ChromecastPopup;

/** "Link" of ChromecastPopup's purchase-app install dialog. */
public final class InstallDialogLinkListener2 extends PurchaseAppLinkListener {
    public InstallDialogLinkListener2(ChromecastPopup castPopup) {
        super(castPopup);
    }
}
