/*
 * A single Consumer class covering eight callbacks across lifecycle, interstitial, MRAID and VAST
 * builder code: the kind chooses the branch, and the constructor's target receives or accompanies
 * the accepted argument. Nothing is returned, so each branch works only through its effect on
 * target or on the called method.
 */
package unnamed;

import android.graphics.Rect;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;

public final class MultiTargetConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public MultiTargetConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        // Kinds 0, 1 and 3 pass target and then argument to a static method; kind 2 reports the
        // argument as a loaded InterstitialAd to the target EventListener.
        switch (this.kind) {
            case 0:
                ActivityLifecycle.d((ActivityLifecycle) this.target, (Lifecycle.Observer) argument);
                return;
            case 1:
                InterstitialModuleInterface.a((InterstitialModuleInterface) this.target, (DiRegistry) argument);
                return;
            case 2:
                ((EventListener) this.target).onAdLoaded((InterstitialAd) argument);
                return;
            case 3:
                MraidInteractor.C((Rect) this.target, (MraidInteractor.Callback) argument);
                return;
            // Kinds 4 to 6 and the default each set one builder property from the argument; the
            // builder held as target must match the kind or the cast fails.
            case 4:
                ((AdParameters.Builder) this.target).setXmlEncoded((Boolean) argument);
                return;
            case 5:
                ((Companion.Builder) this.target).setId((String) argument);
                return;
            case 6:
                ((MediaFile.Builder) this.target).setMinBitrate((Integer) argument);
                return;
            default:
                ((UniversalAdId.Builder) this.target).setIdRegistry((String) argument);
                return;
        }
    }
}
