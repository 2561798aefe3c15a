package unnamed;

/** "Cancel" of OtherPlayerPopup's purchase-app link dialog. */
public final class LinkDialogCancelListener extends PurchaseAppCancelListener {
}
