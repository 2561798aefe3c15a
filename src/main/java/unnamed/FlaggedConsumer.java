/*
 * Forwards a stored Boolean, together with the consumed argument, to one of two static calls
 * chosen by kind.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class FlaggedConsumer implements Consumer {
    public final int kind;
    public final Boolean flag;

    public FlaggedConsumer(int kind, Boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        // With kind 0 the argument must be a MraidInteractor.Callback, and otherwise a Consumer; a
        // wrong type throws ClassCastException. The flag is passed on as is, even when null.
        switch (this.kind) {
            case 0:
                MraidInteractor.b(this.flag, (MraidInteractor.Callback) argument);
                return;
            default:
                MraidPresenterImpl.j(this.flag, (Consumer) argument);
                return;
        }
    }
}
