/*
 * Consumer whose kind, fixed at construction, chooses one of five actions on the accepted value.
 * Kind 0 runs a Runnable and kind 3 calls onVideoResumed. Any kind other than 0 to 3 calls
 * onContentStartedToLoad, while kinds 1 and 2 pass the value to static helpers.
 */
package unnamed;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class SwitchConsumer implements Consumer {

    public final int kind;

    public SwitchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                ((Runnable) value).run();
                return;
            case 1:
                RewardedAdDelegate.n((Consumer) value);
                return;
            case 2:
                DiPlayerLayer.y((DiRegistry) value);
                return;
            case 3:
                ((com.smaato.sdk.video.vast.vastplayer.b.a) value).onVideoResumed();
                return;
            default:
                ((VastElementPresenter) value).onContentStartedToLoad();
                return;
        }
    }
}
