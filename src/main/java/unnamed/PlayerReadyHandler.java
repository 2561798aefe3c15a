/*
 * Handles the result of preparing a video player, where the Either holds a VideoPlayer on the left
 * or an Exception on the right. A player whose duration matches the scenario gets a volume from
 * the muted setting. It is then wrapped with resize and skip-button managers and passed on as a
 * left value. A duration mismatch or an error is tracked with an error code and passed on as a
 * right value.
 */
package unnamed;

import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoTimings;
import com.smaato.sdk.video.vast.vastplayer.VideoViewResizeManager;
import com.smaato.sdk.video.vast.vastplayer.exception.MalformedVideoPlayerException;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;

public final class PlayerReadyHandler implements NonNullConsumer {
    public final VastPlayerConfig owner;
    public final VastMediaFileScenario scenario;
    public final VastErrorTracker errorTracker;
    public final NonNullConsumer listener;
    public final VideoTimings timings;

    public PlayerReadyHandler(VastPlayerConfig vastPlayerConfig, VastMediaFileScenario vastMediaFileScenario, VastErrorTracker vastErrorTracker, VideoStateListener videoStateListener, VideoTimings videoTimings) {
        this.owner = vastPlayerConfig;
        this.scenario = vastMediaFileScenario;
        this.errorTracker = vastErrorTracker;
        this.listener = videoStateListener;
        this.timings = videoTimings;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object result) {
        Either either = (Either) result;
        VastPlayerConfig vastPlayerConfig = this.owner;
        vastPlayerConfig.getClass();
        final VastMediaFileScenario vastMediaFileScenario = this.scenario;
        final MediaFile mediaFile = vastMediaFileScenario.mediaFile;
        final Exception error = (Exception) either.right();
        final VastErrorTracker vastErrorTracker = this.errorTracker;
        final NonNullConsumer nonNullConsumer = this.listener;
        if (error == null) {
            // With no error, the left value is required to be non-null.
            final VideoPlayer videoPlayer = Objects.requireNonNull((VideoPlayer) either.left());
            // Durations more than 3000 apart are rejected. For example, an expected 10000 against
            // a player reporting 13500 differs by 3500 and is tracked as 202, while a gap of
            // exactly 3000 passes.
            if (Math.abs(videoPlayer.getDuration() - vastMediaFileScenario.duration) > 3000L) {
                vastErrorTracker.track(new PlayerState.Builder().setErrorCode(202).build());
                nonNullConsumer.accept(Either.right(new Exception("Video player expecting different duration")));
                return;
            }
            final VideoViewResizeManager resizeManager = VideoViewResizeManager.create(mediaFile);
            final SkipButtonVisibilityManager skipButtonManager = SkipButtonVisibilityManager.create(this.timings);
            // Volume is 0 when the config is muted and 1 otherwise.
            videoPlayer.setVolume(vastPlayerConfig.muted ? 0.0f : 1.0f);
            nonNullConsumer.accept(Either.left(new com.smaato.sdk.video.vast.vastplayer.b(videoPlayer, resizeManager, skipButtonManager, vastPlayerConfig.config)));
            return;
        }
        // Rethrowing the error lets the catch clauses pick a code by its type. Unsupported or
        // malformed player exceptions are tracked as 405 and any other exception as 400; either
        // way, the original error is then forwarded.
        try {
            throw error;
        } catch (UnsupportedVideoPlayerException | MalformedVideoPlayerException unused) {
            vastErrorTracker.track(new PlayerState.Builder().setErrorCode(405).build());
        } catch (Exception unused2) {
            vastErrorTracker.track(new PlayerState.Builder().setErrorCode(400).build());
        }
        nonNullConsumer.accept(Either.right(error));
    }
}
