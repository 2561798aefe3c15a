/*
 * A FrameLayout base for video players, whose subclass supplies a layout holding the jc_surface,
 * jc_start, fullscreen, jc_progress and jc_title views. setUp records the thumb's stream URL and
 * title. The start button then drives startVideo, which makes a new MediaPlayer, prepares it
 * asynchronously and starts it in onPrepared. currentState, changed only through setState, decides
 * what the start button does. The surface callbacks hand the display to whichever MediaPlayer
 * exists.
 */
package com.drasanix.france.player.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasanix.france.R;
import com.drasanix.france.models.ThumbModel;

import java.io.IOException;

/**
 * The JC player's base view: plays the stream of a ThumbModel with the system MediaPlayer on a
 * SurfaceView, with a start/pause button, a seek bar and a fullscreen button. States: 0 nothing
 * played yet, 1 preparing, 2 playing, 5 paused, 6 ended, 7 error; screen 2 is the fullscreen window.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPARING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    public static final int SCREEN_WINDOW_NORMAL = 0, SCREEN_WINDOW_FULLSCREEN = 2;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public Context context;
    public ThumbModel thumbModel;
    public String url = "";
    public MediaPlayer mediaPlayer;
    public SurfaceView surfaceView;
    /** The surface's holder while its surface exists; the media player gets it as its display. */
    public SurfaceHolder surfaceHolder;
    public ImageView startButton, fullscreenButton;
    public SeekBar progressBar;
    public TextView titleTextView;

    /** Moves the seek bar along while playing. */
    public final Runnable progressUpdater = new Runnable() {
        // The runnable stops re-posting itself once the state leaves playing or the duration is
        // unknown, so a pause ends the loop; setState posts it again on play.
        @Override
        public void run() {
            if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING && mediaPlayer.getDuration() > 0) {
                // Position is shown as a percent of duration: 30000 ms of 120000 ms gives 25. The
                // long product keeps positions past about 21474 seconds from overflowing int.
                progressBar.setProgress((int) (mediaPlayer.getCurrentPosition() * 100L / mediaPlayer.getDuration()));
                postDelayed(this, 1000);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * init runs from the constructors, before a subclass's own field initialisers, so getLayoutId
     * must not depend on subclass fields.
     */
    public void init(Context context) {
        this.context = context;
        View.inflate(context, getLayoutId(), this);
        surfaceView = findViewById(R.id.jc_surface);
        startButton = findViewById(R.id.jc_start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.jc_progress);
        titleTextView = findViewById(R.id.jc_title);
        // Registering the surface callback keeps surfaceHolder in step with the surface's life.
        surfaceView.getHolder().addCallback(this);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public abstract int getLayoutId();

    /**
     * Takes the stream URL and title of the thumb and the screen (2 = fullscreen window). The share
     * flag, bookmark id and cast texts are not used by this player.
     */
    public void setUp(Context context, ThumbModel thumb, boolean share, String bookMarkId, int screen,
                      String chromeRemoteUrl, String chromeRemoteTitle, String chromeRemoteSubTitle) {
        this.context = context;
        thumbModel = thumb;
        // Nothing starts here; playback waits for startVideo.
        url = thumb.stream_video_url;
        currentScreen = screen;
        titleTextView.setText(thumb.name);
    }

    /** Plays the stream from its start. */
    public void startVideo() {
        // Releasing first means at most one MediaPlayer is held, and each start plays from the
        // beginning.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
        } catch (IOException | RuntimeException e) {
            // A bad URL or data source goes straight to the error state through onError.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        // If the surface doesn't exist yet, surfaceCreated attaches it later.
        if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
        setState(CURRENT_STATE_PREPARING);
        // prepareAsync returns at once; onPrepared then starts playback, or onError reports the
        // failure.
        mediaPlayer.prepareAsync();
    }

    /** Pauses a playing stream. */
    public void onPauseScreen() {
        if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setState(int state) {
        currentState = state;
        // The start button shows pause only while playing, and play in every other state.
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? R.drawable.icon_pause : R.drawable.icon_play);
        if (state == CURRENT_STATE_PLAYING) post(progressUpdater);
    }

    /** Start toggles play and pause (and replays after the end or an error); fullscreen toggles the screen. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jc_start) {
            // PLAYING pauses, PAUSE resumes the same player, and PREPARING is ignored. NORMAL,
            // AUTO_COMPLETE and ERROR start over with a new player.
            if (currentState == CURRENT_STATE_PLAYING) {
                onPauseScreen();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                mediaPlayer.start();
                setState(CURRENT_STATE_PLAYING);
            } else if (currentState != CURRENT_STATE_PREPARING) {
                startVideo();
            }
        } else if (v.getId() == R.id.fullscreen) {
            // Only the orientation follows the screen flag, and only when the context is an
            // Activity: landscape by sensor for fullscreen, and unspecified otherwise.
            currentScreen = currentScreen == SCREEN_WINDOW_FULLSCREEN ? SCREEN_WINDOW_NORMAL : SCREEN_WINDOW_FULLSCREEN;
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(currentScreen == SCREEN_WINDOW_FULLSCREEN
                        ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /** A drag of the seek bar seeks to that share of the duration. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser keeps the updater's own setProgress calls from seeking. For example, progress
        // 40 of a 200000 ms duration seeks to 80000 ms.
        if (fromUser && mediaPlayer != null && currentState != CURRENT_STATE_PREPARING && mediaPlayer.getDuration() > 0) {
            mediaPlayer.seekTo((int) (progress * (long) mediaPlayer.getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setState(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Detaching the display keeps the player from drawing to a surface that is gone.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window releases the player, so a view taken off screen stops playing and
        // frees it.
        release();
    }
}
