package unnamed;

import com.smaato.sdk.video.fi.NonNullConsumer;

/** Receives the player PlayerReadyHandler made, or its error. */
public interface VideoStateListener extends NonNullConsumer {
}
