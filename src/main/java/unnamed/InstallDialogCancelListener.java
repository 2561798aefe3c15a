package unnamed;

/** "Cancel" of OtherPlayerPopup's purchase-app install dialog. */
public final class InstallDialogCancelListener extends PurchaseAppCancelListener {
}
