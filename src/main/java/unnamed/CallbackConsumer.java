/*
 * Runs one of several fixed actions on the accepted argument, chosen by the id given at
 * construction. The argument's runtime type must match that action, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class CallbackConsumer implements Consumer {
    public final int id;

    public CallbackConsumer(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object argument) {
        // Ids 0, 1 and 2 each have their own action; every other id, such as 3 or -1, falls to the
        // default and treats the argument as a DiRegistry.
        switch (this.id) {
            case 0: {
                ((ViewVisibilityObserver) argument).finishObserving();
                break;
            }
            case 1: {
                ((MraidInteractor.Callback) argument).processHide();
                break;
            }
            case 2: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) argument;
                int ignored = RichMediaWebView$c.b;
                // Reports an ad violation of type JS_CONFIRM_DIALOG with an empty message.
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                break;
            }
            default:
                VideoModuleInterface.H(((DiRegistry) argument));
                break;
        }
    }
}
