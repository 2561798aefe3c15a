/*
 * Consumer that passes each accepted View, together with the visibility flag fixed at
 * construction, to SmaatoSdkBrowserActivity.f.
 */
package unnamed;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BrowserVisibilityConsumer implements Consumer {

    public final boolean visible;

    public BrowserVisibilityConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void accept(Object view) {
        // An argument that is not a View fails the cast with ClassCastException.
        SmaatoSdkBrowserActivity.f((View) view, visible);
    }
}
