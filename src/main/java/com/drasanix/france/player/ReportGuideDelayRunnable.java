/*
 * Runs the report-channel guide on an ExoVideoPlayer, building its TapTargetSequence on the first
 * run and keeping it on the player for later runs. The sequence has one target, the report button
 * container, with texts from Guide_Model. Finishing or cancelling it leads to the next step of the
 * guide chain.
 */
package com.drasanix.france.player;

import android.view.View;

import com.drasanix.france.R;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Guide_Model;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * Shows the report-channel guide over the player. Finishing or cancelling it stores its flag,
 * then chains to the cast guide when the cast button shows, or else leaves guide mode and starts
 * the stream.
 */
public final class ReportGuideDelayRunnable implements Runnable {

    public final ExoVideoPlayer player;

    public ReportGuideDelayRunnable(ExoVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // The sequence is built once; a later run restarts the stored sequence, listener included.
        if (player.reportGuideSequence == null) {
            player.reportGuideSequence = new TapTargetSequence(player)
                    .targets(TapTarget.forView(player.reportChannelButtonContainer, Guide_Model.guide_video_player_report_channel.guide_title, Guide_Model.guide_video_player_report_channel.guide_description)
                            .dimColor(android.R.color.white)
                            .outerCircleColor(R.color.black)
                            .targetCircleColor(android.R.color.white)
                            .transparentTarget(false)
                            .textColor(android.R.color.white)
                            .id(1))
                    .listener(new TapTargetSequence.Listener() {
                        @Override
                        public void onSequenceFinish() {
                            // The seen flag is stored whichever step follows.
                            SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, true);
                            // The cast guide takes over only while the cast button is visible;
                            // ending that guide is left to showChromecastGuide.
                            if (player.chromecastButtonContainer.getVisibility() == View.VISIBLE) {
                                ExoVideoPlayer.showChromecastGuide(player);
                            } else {
                                player.isGuideMode = false;
                                player.playStream(player.streamUrl);
                            }
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {
                            // A cancel is handled exactly like a finish, so dismissing the guide
                            // also stores the flag and moves on.
                            onSequenceFinish();
                        }
                    });
        }
        player.reportGuideSequence.start();
    }
}
