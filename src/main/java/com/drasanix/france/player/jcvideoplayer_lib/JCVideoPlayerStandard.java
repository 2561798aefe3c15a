package com.drasanix.france.player.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.drasanix.france.R;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Guide_Model;
import com.drasanix.france.models.dialog.ChannelReportSupportModel;
import com.drasanix.france.popup.ChannelReportPopup;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * The JC player that Stream_Utils lays over the current screen: JCVideoPlayerSimple (no fullscreen
 * button, nothing to seek before the first play) with a report-channel button
 * with its one-time guide (PlayerGuideRunnable) and closes on the back key. Its cast button stays
 * hidden: casting is offered by ExoVideoPlayer.
 */
public class JCVideoPlayerStandard extends JCVideoPlayerSimple {

    public TapTargetSequence guideSequence;
    public ImageButton btn_report_channel, btn_chromecast;
    public boolean isGuideMode = true;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        btn_report_channel = findViewById(R.id.jc_report_channel);
        btn_chromecast = findViewById(R.id.jc_chromecast);
        btn_chromecast.setVisibility(View.GONE);
        boolean report = ChannelReportSupportModel.is_channel_report && (!ChannelReportSupportModel.cc_email_id.equalsIgnoreCase("") || !ChannelReportSupportModel.email_id.equalsIgnoreCase(""));
        btn_report_channel.setVisibility(report ? View.VISIBLE : View.GONE);
        btn_report_channel.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ChannelReportPopup.class);
            intent.putExtra(ChannelReportPopup.EXTRA_STREAM_TITLE, thumbModel.name);
            intent.putExtra(ChannelReportPopup.EXTRA_STREAM_URL, url);
            getContext().startActivity(intent);
        });
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_base;
    }

    /** In guide mode the unseen guides come first; their end starts the stream, and the player takes the back key again. */
    @Override
    public void startVideo() {
        if (isGuideMode && btn_report_channel.getVisibility() == View.VISIBLE && Guide_Model.guide_video_player_report_channel.is_guide
                && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, false)) {
            postDelayed(new PlayerGuideRunnable(this, btn_report_channel), 10);
        } else if (isGuideMode && btn_chromecast.getVisibility() == View.VISIBLE) {
            showChromecastGuide(this);
        } else {
            isGuideMode = false;
            requestFocus(); // back from a guide, which took the focus
            super.startVideo();
        }
    }

    /** Shows the cast guide once; otherwise, and when it ends, leaves guide mode and starts the stream. */
    public static void showChromecastGuide(JCVideoPlayerStandard player) {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, false)
                && Guide_Model.guide_video_player_chromecast.is_guide) {
            new TapTargetSequence((Activity) player.context)
                    .targets(TapTarget.forView(player.btn_chromecast, Guide_Model.guide_video_player_chromecast.guide_title, Guide_Model.guide_video_player_chromecast.guide_description)
                            .dimColor(android.R.color.white)
                            .outerCircleColor(R.color.black)
                            .targetCircleColor(android.R.color.white)
                            .transparentTarget(false)
                            .textColor(android.R.color.white)
                            .id(1))
                    .listener(new TapTargetSequence.Listener() {
                        @Override
                        public void onSequenceFinish() {
                            SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, true);
                            player.isGuideMode = false;
                            player.startVideo();
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {
                            onSequenceFinish();
                        }
                    }).start();
        } else {
            player.isGuideMode = false;
            player.startVideo();
        }
    }

    /** The back key closes the player. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getParent() != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) ((ViewGroup) getParent()).removeView(this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
