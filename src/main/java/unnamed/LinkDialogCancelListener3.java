package unnamed;

/** "Cancel" of ChromecastPopup's purchase-app link dialog. */
public final class LinkDialogCancelListener3 extends PurchaseAppCancelListener {
}
