/*
 * Runnable that carries one of five deferred actions, selected by kind and applied to target and
 * argument when run. Kinds 0 and 3 have inline logic, and the others forward both values to static
 * helpers. Any kind other than 0 to 3 takes the MRAIDNativeFeatureProvider branch.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;

import java.util.concurrent.Semaphore;

import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LocationManagerCompat.l transport = (LocationManagerCompat.l) this.target;
                String provider = (String) this.argument;
                LocationManagerCompat.k registration = transport.a;
                // When the transport holds no registration, the provider-disabled notification is
                // dropped without any effect.
                if (registration != null) {
                    registration.b.onProviderDisabled(provider);
                    return;
                }
                return;
            case 1:
                com.applovin.exoplayer2.m.n.a.h((com.applovin.exoplayer2.m.n.a) this.target, (com.applovin.exoplayer2.m.o) this.argument);
                return;
            case 2:
                com.chartboost.sdk.impl.x4.a((RewardedCallback) this.target, (Rewarded) this.argument);
                return;
            case 3:
                SerialTaskRunner runner = (SerialTaskRunner) this.target;
                Runnable runnable = (Runnable) this.argument;
                Semaphore semaphore = runner.semaphore;
                try {
                    runnable.run();
                    return;
                } finally {
                    semaphore.release();
                    runner.drainTasks();
                }
            default:
                MRAIDNativeFeatureProvider.a((MRAIDNativeFeatureProvider) this.target, (String) this.argument);
                return;
        }
    }
}
