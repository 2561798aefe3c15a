/*
 * Toggles a VAST player element: the flag fixed at construction decides which of two methods is
 * called on each accepted argument.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;

public final class PlaybackToggleConsumer implements Consumer {
    public final boolean enabled;

    public PlaybackToggleConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        com.smaato.sdk.video.vast.vastplayer.b.a target = (com.smaato.sdk.video.vast.vastplayer.b.a) argument;
        if (this.enabled) {
            target.b();
        } else {
            target.d();
        }
    }
}
