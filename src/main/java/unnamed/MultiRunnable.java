/*
 * Runnable holding one of two deferred actions picked by kind. Kind 0 adds a Provider to a
 * LazyProviderSet, and any other kind passes the target and an Application to
 * ViewabilityManager.a.
 */
package unnamed;

import android.app.Application;

import com.google.firebase.inject.Provider;

import net.pubnative.lite.sdk.viewability.ViewabilityManager;

public final class MultiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LazyProviderSet lazySet = (LazyProviderSet) this.target;
                Provider provider = (Provider) this.argument;
                // Locking on the set keeps the null check and the add in one step. provider.get is
                // called while the lock is held.
                synchronized (lazySet) {
                    // Before the set is resolved, providers are queued; afterwards their values are added directly.
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            default:
                ViewabilityManager.a((ViewabilityManager) this.target, (Application) this.argument);
                return;
        }
    }
}
