/*
 * Ties a menu provider to a lifecycle: when the owner reaches ON_DESTROY, the provider is removed
 * from the MenuHostHelper. Every other event is ignored.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MenuProviderLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHost;
    public final MenuProvider menuProvider;

    public MenuProviderLifecycleObserver(MenuHostHelper menuHost, MenuProvider menuProvider) {
        this.menuHost = menuHost;
        this.menuProvider = menuProvider;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // If menuHost is null, getClass() throws NullPointerException here, before the event is
        // checked.
        this.menuHost.getClass();
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.menuHost.removeMenuProvider(this.menuProvider);
        }
    }
}
