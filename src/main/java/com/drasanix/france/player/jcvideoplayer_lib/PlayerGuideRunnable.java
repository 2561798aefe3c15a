/*
 * Runnable that builds, once per player, a tap-target guide pointing at the given button, starts
 * it, then calls the player's pause-screen method. Finishing or cancelling the guide both store
 * the report-channel showcase flag as true in shared preferences. Then, if the Chromecast button
 * is visible, they chain to the Chromecast guide; otherwise they clear guide mode and start the
 * video. The sequence is cached on the player, so later runs start that same sequence again rather
 * than building a new one.
 */
package com.drasanix.france.player.jcvideoplayer_lib;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.drasanix.france.R;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Guide_Model;

public final class PlayerGuideRunnable implements Runnable {

  public final JCVideoPlayerStandard player;
  public final ImageButton guideTarget;

  @Override public final void run() {

    // The sequence is built lazily, and the player's context must be an Activity, or this cast
    // throws ClassCastException.
    if (player.guideSequence == null) {

      player.guideSequence = new TapTargetSequence((Activity) player.context).targets(

          TapTarget.forView(guideTarget, 
              Guide_Model.guide_video_player_report_channel.guide_title,
              Guide_Model.guide_video_player_report_channel.guide_description)
              .dimColor(android.R.color.white)
              .outerCircleColor(R.color.black)
              .targetCircleColor(android.R.color.white)
              .transparentTarget(false)
              .textColor(android.R.color.white)
              .id(1)
      )
      .listener(new TapTargetSequence.Listener() {
        // Finish and cancel run the same steps, so dismissing the guide counts as having seen it.
        @Override
        public void onSequenceFinish() {
          SharedPreferenceManager.putBoolean("showcase_video_player_report_channel", true);

          if (player.btn_chromecast.getVisibility() == View.VISIBLE) {
            JCVideoPlayerStandard.showChromecastGuide(player);
          } else {
            player.isGuideMode = false;
            player.startVideo();
          }
        }

        @Override
        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

        }

        @Override
        public void onSequenceCanceled(TapTarget lastTarget) {
          SharedPreferenceManager.putBoolean("showcase_video_player_report_channel", true);

          if (player.btn_chromecast.getVisibility() == View.VISIBLE) {
            JCVideoPlayerStandard.showChromecastGuide(player);
          } else {
            player.isGuideMode = false;
            player.startVideo();
          }
        }
      });
    }

    if (player.guideSequence != null) {
      player.guideSequence.start();
    }

    // Runs on every call, after the guide has been started.
    player.onPauseScreen();
  }

  public PlayerGuideRunnable(JCVideoPlayerStandard player, ImageButton guideTarget) {
    this.player = player;
    this.guideTarget = guideTarget;
  }
}
