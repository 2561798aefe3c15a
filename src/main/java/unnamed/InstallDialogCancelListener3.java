package unnamed;

/** "Cancel" of ChromecastPopup's purchase-app install dialog. */
public final class InstallDialogCancelListener3 extends PurchaseAppCancelListener {
}
