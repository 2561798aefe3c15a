package unnamed;

import com.drasanix.france.models.ads.Google_Ads_Model;
import com.drasanix.france.utils.Ads_Utils;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/** Counts a click on a native ad of the grid as a Google banner click. */
public final class NativeCustomClickListener implements NativeCustomFormatAd.OnCustomClickListener {

    @Override
    public void onCustomClick(NativeCustomFormatAd ad, String assetName) {
        Google_Ads_Model.register(Ads_Utils.BANNER_ADS);
    }
}
