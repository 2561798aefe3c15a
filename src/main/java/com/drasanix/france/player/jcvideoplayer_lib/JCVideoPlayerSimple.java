/*
 * A minimal player on the base layout that blocks fullscreen taps and user seeking with a "Play
 * video first" toast until playback has left the normal state. After setup it picks the fullscreen
 * icon from the current screen mode and then hides the button.
 */
package com.drasanix.france.player.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.drasanix.france.R;
import com.drasanix.france.models.ThumbModel;

public class JCVideoPlayerSimple extends JCVideoPlayer {

  public JCVideoPlayerSimple(Context context) {
    super(context);
  }

  @Override public int getLayoutId() {
    return R.layout.jc_layout_base;
  }

  /**
   * Only a fullscreen tap in the normal state is intercepted; every other click, and fullscreen
   * once playback has started, goes to the parent handler.
   */
  @Override public void onClick(View v) {
    if (v.getId() == R.id.fullscreen) {
      // state 0: nothing has been played yet
      if (currentState == CURRENT_STATE_NORMAL) {
        Toast.makeText(getContext(), "Play video first", Toast.LENGTH_SHORT).show();
        return;
      }
    }
    super.onClick(v);
  }

  /**
   * User drags before playback are dropped with a toast; progress changes with fromUser false
   * always reach the parent.
   */
  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser && currentState == CURRENT_STATE_NORMAL) {
      Toast.makeText(getContext(), "Play video first", Toast.LENGTH_SHORT).show();
      return;
    }
    super.onProgressChanged(seekBar, progress, fromUser);
  }

  @Override
  public void setUp(Context context, ThumbModel thumb, boolean share,
      String bookMarkId, int screen, String chromeRemoteUrl, String chromeRemoteTitle,
      String chromeRemoteSubTitle) {
    super.setUp(context, thumb, share, bookMarkId, screen, chromeRemoteUrl, chromeRemoteTitle,
        chromeRemoteSubTitle);

    // Shrink icon in fullscreen, enlarge otherwise; the button is hidden right after either way.
    updateFullscreenButton();

    fullscreenButton.setVisibility(View.GONE);
  }

  public void updateFullscreenButton() {
    // screen 2: fullscreen window
    if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
      fullscreenButton.setImageResource(R.drawable.jc_shrink);
    } else {
      fullscreenButton.setImageResource(R.drawable.jc_enlarge);
    }
  }

  public JCVideoPlayerSimple(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
