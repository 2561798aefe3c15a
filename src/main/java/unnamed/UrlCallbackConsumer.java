/*
 * Handles MRAID URLs through one Consumer built two ways: the string constructor sets kind 0, the
 * client constructor kind 1.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$b;

public final class UrlCallbackConsumer implements Consumer {
    public final int kind;
    public final String text;
    public final Object source;

    public UrlCallbackConsumer(String text, String other) {
        this.kind = 0;
        this.text = text;
        this.source = other;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs the argument to be a BiConsumer and source to be the second string.
                MraidPresenterImpl.h(this.text, (String) this.source, (BiConsumer) argument);
                return;
            // Kind 1 reads the enclosing view's clicked value at accept time, so a later change to
            // it is seen.
            default:
                ((RichMediaWebView.Callback) argument).handleMraidUrl(this.text, ((RichMediaWebView$b) this.source).this$0.clicked);
                return;
        }
    }

    public UrlCallbackConsumer(RichMediaWebView$b client, String text) {
        this.kind = 1;
        this.source = client;
        this.text = text;
    }
}
