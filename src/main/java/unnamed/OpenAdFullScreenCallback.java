package unnamed;

import com.drasanix.france.utils.Ads_Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An app-open ad that was closed or could not show is dropped, and the next one is loaded. */
public final class OpenAdFullScreenCallback extends FullScreenContentCallback {

    public final OpenAdState state;

    public OpenAdFullScreenCallback(OpenAdState state) {
        this.state = state;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        done();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Ads_Utils.setAnalyticsLog("open_ad", "ADOpen shown");
    }

    private void done() {
        Ads_Utils.openAd = null;
        Ads_Utils.isShowingAd = false;
        Ads_Utils.loadOpenAd();
    }
}
