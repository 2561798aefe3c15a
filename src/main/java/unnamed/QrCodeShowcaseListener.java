/*
 * Listener for a tap-target tutorial sequence on the main activity. Each step opens the QR code
 * scanner popup. Finishing or cancelling sets the same preference flag to true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.drasanix.france.MainActivity;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.popup.QRcodeScannerPopup;

public final class QrCodeShowcaseListener implements TapTargetSequence.Listener {

    public final MainActivity mainActivity;

    public QrCodeShowcaseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onSequenceFinish() {
        // Finish and cancel write the same key with the same value, so code that reads the flag
        // cannot tell the two outcomes apart.
        SharedPreferenceManager.putBoolean("showcase_add_playlist_qr_code_fab", true);
    }

    @Override
    public final void onSequenceStep(TapTarget tapTarget, boolean b) {
        Log.d("TapTargetView", "Clicked on " + tapTarget.id());
        // The activity is the context for building the intent and for starting it.
        Context context = mainActivity;
        context.startActivity(new Intent(context, QRcodeScannerPopup.class));
    }

    @Override
    public final void onSequenceCanceled(TapTarget tapTarget) {
        SharedPreferenceManager.putBoolean("showcase_add_playlist_qr_code_fab", true);
    }
}
