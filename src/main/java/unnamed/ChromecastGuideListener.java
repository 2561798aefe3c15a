/*
 * Handles the end of the player's cast guide. Finishing and cancelling take the same path: the
 * guide is stored as seen, guide mode is turned off and the player's stream URL starts. Single
 * steps are ignored.
 */
package unnamed;

import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.player.ExoVideoPlayer;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * Finishing and cancelling the cast guide store its flag, leave guide mode and start the stream.
 */
public final class ChromecastGuideListener implements TapTargetSequence.Listener {

    public final ExoVideoPlayer player;

    public ChromecastGuideListener(ExoVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onSequenceFinish() {
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, true);
        player.isGuideMode = false;
        player.playStream(player.streamUrl);
    }

    @Override
    public final void onSequenceStep(TapTarget tapTarget, boolean b) {
    }

    @Override
    public final void onSequenceCanceled(TapTarget tapTarget) {
        // Because cancelling reuses the finish path, the stream still starts when the user skips
        // the guide.
        onSequenceFinish();
    }
}
