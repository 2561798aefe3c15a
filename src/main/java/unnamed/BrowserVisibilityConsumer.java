package unnamed;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BrowserVisibilityConsumer implements Consumer {

    public final boolean visible;

    public BrowserVisibilityConsumer(boolean z) {
        this.visible = z;
    }

    @Override
    public final void accept(Object obj) {
        boolean visible = this.visible;
        SmaatoSdkBrowserActivity.f((View) obj, visible);
    }
}
