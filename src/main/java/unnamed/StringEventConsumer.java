/*
 * Applies a stored string to the consumed argument in one of two ways, chosen by kind. The
 * constructor takes the value before the kind.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class StringEventConsumer implements Consumer {
    public final int kind;
    public final String value;

    public StringEventConsumer(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        // kind 0 expects a Consumer and any other kind a RichMediaWebView.Callback; an argument of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Consumer) argument).accept(this.value);
                return;
            default:
                ((RichMediaWebView.Callback) argument).onAdViolation("AUTO_REDIRECT", this.value);
                return;
        }
    }
}
