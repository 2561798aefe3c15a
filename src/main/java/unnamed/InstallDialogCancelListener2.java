package unnamed;

/** "Cancel" of PurchaseRestorePopup's purchase-app install dialog. */
public final class InstallDialogCancelListener2 extends PurchaseAppCancelListener {
}
