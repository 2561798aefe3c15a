/*
 * Bridges a NonNullConsumer callback to VastVideoPlayerCreator: the creator, logger and callback
 * are captured up front, and each accepted result is cast to Either and passed with them to a
 * static method of VastVideoPlayerCreator.
 */
package unnamed;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerCreator;

public final class EitherCallbackConsumer implements NonNullConsumer {
    public final VastVideoPlayerCreator creator;
    public final Logger logger;
    public final NonNullConsumer callback;

    public EitherCallbackConsumer(VastVideoPlayerCreator creator, Logger logger, NonNullConsumer callback) {
        this.creator = creator;
        this.logger = logger;
        this.callback = callback;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object result) {
        VastVideoPlayerCreator.a(this.creator, this.logger, this.callback, (Either) result);
    }
}
