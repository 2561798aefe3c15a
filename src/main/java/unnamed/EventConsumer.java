/*
 * Consumer whose id picks the action: id 0 calls startSync through the argument's fields b and d,
 * and any other id tells a VastVideoPlayer.EventListener argument that playback paused.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class EventConsumer implements Consumer {
    public final int id;

    public EventConsumer(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object argument) {
        switch (this.id) {
            case 0: {
                ((com.smaato.sdk.core.browser.a)argument).b.d.startSync();
                break;
            }
            default:
                ((VastVideoPlayer.EventListener)argument).onPaused();
                break;
        }
    }
}
