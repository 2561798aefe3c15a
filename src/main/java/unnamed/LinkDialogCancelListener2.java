package unnamed;

/** "Cancel" of PurchaseRestorePopup's purchase-app link dialog. */
public final class LinkDialogCancelListener2 extends PurchaseAppCancelListener {
}
