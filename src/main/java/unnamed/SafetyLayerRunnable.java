package unnamed;

import android.content.Intent;

import com.drasanix.france.pages.Blank_Page;
import com.drasanix.france.utils.Ads_Utils;

/** Safety layer of a Google or Unity interstitial: the transparent Blank_Page under the ad, left by one more back press. */
public final class SafetyLayerRunnable implements Runnable {

    @Override
    public void run() {
        Intent in = new Intent(Ads_Utils.appContext, Blank_Page.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Ads_Utils.appContext.startActivity(in);
    }
}
