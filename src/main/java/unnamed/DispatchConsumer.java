/*
 * One Consumer class standing in for four different callbacks: the kind picks the branch, and
 * target, fixed at construction, is cast to the type that branch needs when accept runs.
 */
package unnamed;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        // Casts happen here rather than in the constructor, so a target or argument of the wrong
        // type only fails with ClassCastException once accept is called.
        switch (this.kind) {
            case 0:
                MraidInteractor.h((String) this.target, (MraidInteractor.Callback) argument);
                return;
            case 1:
                MraidPresenterImpl.k((Whatever) this.target, (Consumer) argument);
                return;
            // Kind 2 stores the accepted string as the builder's URL.
            case 2:
                ((MediaFile.Builder) this.target).setUrl((String) argument);
                return;
            default:
                VastVideoPlayerPresenter.b((VastVideoPlayerPresenter) this.target, (VastVideoAdPlayerView) argument);
                return;
        }
    }
}
