/*
 * Closes the dialog it is attached to and does nothing else, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the purchase-app dialogs.
 */
public class PurchaseAppCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
