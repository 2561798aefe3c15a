/*
 * Plays a single video stream in a full-screen activity using ExoPlayer. The URL comes from intent
 * extras or the intent data. initializePlayer builds the player once per lifecycle and starts the
 * stream. playStream first walks through optional report and cast guides while isGuideMode is
 * true, then prepares an HLS or progressive source. A touch listener on the player view turns tap
 * and swipe gestures into control toggling, seeking, volume and window brightness, and shows small
 * non-touchable dialogs as feedback. Trial-version text bands are positioned over the video's top
 * and bottom edges by resizeOverlays whenever the video size, orientation or banner size changes.
 */
package com.drasanix.france.player;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.drasanix.france.AppController;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.inflater.AllInOne_Banner_Ads;
import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Guide_Model;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.models.ads.Admob_Settings;
import com.drasanix.france.models.dialog.ChannelReportSupportModel;
import com.drasanix.france.models.dialog.ShareAppModel;
import com.drasanix.france.models.dialog.support.ChromecastModel;
import com.drasanix.france.models.stream.Video_Player_Settings_Model;
import com.drasanix.france.popup.RateAppPopup;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.DataParsing_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.Stream_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.ChromecastClickListener;
import unnamed.ChromecastGuideListener;
import unnamed.ChromecastGuideRunnable;
import unnamed.IntentParsingListener;
import unnamed.ReportChannelClickListener;

/**
 * Implements ImageLoadGlide.ImageLoad so the activity itself can be passed as the callback when
 * the thumbnail is loaded in initializePlayer.
 */
public class ExoVideoPlayer extends AppCompatActivity implements ImageLoadGlide.ImageLoad {
    /**
     * Intent extra keys; onCreate and initializePlayer read extras under exactly these strings, so
     * callers must use them.
     */
    public static final String EXTRA_THUMB_MODEL = "thumb_model";
    public static final String EXTRA_STREAM_TITLE = "title";
    public static final String EXTRA_STREAM_URL = "stream_link";
    public static final String EXTRA_THUMB_URL = "thumb_url";
    public static final String EXTRA_WITHOUT_STREAM_ENCODE_URL = "without_encode_stream_url";
    public static final String EXTRA_ENCODE_TAG = "encode_tag";
    public static final String EXTRA_IS_PREMIUM = "is_premium";
    public static final String CONTENT_TYPE_EXTRA = "content_type";

    public static final int SIMPLE_VIDEO = 101;
    public static final int VIDEO_WITH_SUBTITLE = 102;
    public static final int LOOPING_VIDEO = 103;
    public static final int SEQUENTIAL_VIDEO = 104;

    /**
     * Kept so refreshOverlayState can tell a fresh launch (null) from a recreation from saved
     * state, and show the interstitial only on a fresh launch.
     */
    public Bundle savedInstanceState;
    /**
     * The intent that initializePlayer reads extras and data from; onNewIntent replaces it so the
     * next initialization plays the new stream.
     */
    public Intent intent;

    public ImageView thumbImageView;
    public LinearLayout playPauseLayout;
    public LinearLayout footerLayout;
    public RelativeLayout controlButtonsLayout;
    public LinearLayout headerLayout;
    public LinearLayoutCompat title_view;
    public SimpleExoPlayerView playerView;
    public ProgressBar progressBar;
    public ImageButton errorButton;
    public TextView topTextView;
    public TextView bottomTextView;
    public TextView titleTextView;
    public FrameLayout chromecastButtonContainer;
    public FrameLayout reportChannelButtonContainer;
    public TapTargetSequence chromecastGuideSequence;
    public TapTargetSequence reportGuideSequence;
    /**
     * Set to false the first time refreshOverlayState shows the interstitial, so later calls on
     * the same instance do not show it again.
     */
    public boolean interstitialPending = true;
    public AllInOne_Banner_Ads bannerAds;

    public LinearLayoutCompat btn_share;
    public LinearLayoutCompat btn_rating;
    public LinearLayoutCompat favouriteButton;
    public AppCompatImageView favouriteIcon;

    /**
     * Player view height captured when switching to landscape and restored when returning to
     * portrait; 0 means nothing was captured yet, and the video_height dimension is used instead.
     */
    public int savedPlayerHeight = 0;

    /**
     * Null between releasePlayer and initializePlayer; the three fields below carry the play/pause
     * flag, window index and position across that gap.
     */
    public SimpleExoPlayer player;
    public boolean playWhenReady = true;
    public int resumeWindowIndex;
    public long resumePosition;
    public String thumbUrl = "";
    public String title = "";
    public String withoutEncodeStreamUrl = "";
    public String encodeTag = "";
    /**
     * The URL actually passed to playStream; it can be replaced by a refreshed URL from
     * Stream_Utils.update_Stream_Url or by the file URI built after a permission grant.
     */
    public String streamUrl = "";
    public ThumbModel thumbModel = null;
    /**
     * When true, the trial-version text bands stay hidden even in trial mode.
     */
    public boolean isPremium = false;
    /**
     * Fixed at 1, so the division by it in resizeOverlays leaves the computed height unchanged.
     */
    public final float pixelAspectRatio = 1;
    /**
     * Set from onVideoSizeChanged; both stay 0 until the player reports the first frame size.
     */
    public int videoHeight = 0,videoWidth = 0;

    public boolean controlsHidden;
    /**
     * Copied at the end of each state change; showControls uses it to keep header and footer
     * hidden during buffering or ready when called with timeout true.
     */
    public int previousPlaybackState = 0;
    public int playbackState = 0;
    /**
     * While true, playStream only runs the guide decision logic and plays nothing; it turns false
     * once the guides are done or skipped.
     */
    public boolean isGuideMode = true;
    /**
     * Created lazily by stringForTime and reused for every call, with the builder cleared before
     * each format.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;
    /**
     * One cookie store shared by all instances in the process; onCreate installs it as the default
     * CookieHandler.
     */
    public static final CookieManager COOKIE_MANAGER;
    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();


    /**
     * The pending auto-hide task; showControls replaces both on each call and hideControls cancels
     * the task.
     */
    public Handler hideHandler;
    public HideControlsRunnable hideRunnable;

    /**
     * Gesture feedback dialogs and their child views, created lazily on first use and then reused
     * for every later gesture.
     */
    protected ProgressBar mDialogVolumeProgressBar,mDialogBrightnessProgressBar, mDialogProgressBar;
    protected TextView mDialogVolumeTextView, mDialogSeekTime,mDialogTotalTime, mDialogBrightnessTextView;
    protected ImageView mDialogIcon,mDialogVolumeImageView, mDialogBrightnessImageView;
    protected Dialog mProgressDialog;
    protected Dialog mVolumeDialog;
    protected Dialog mBrightnessDialog;

    protected AudioManager mAudioManager;
    /**
     * Read once in onCreate; swipe distances are scaled against these sizes to compute seek,
     * volume and brightness changes.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Touch-down point; every move in a gesture is measured from it rather than from the previous
     * move.
     */
    protected float mDownX;
    protected float mDownY;
    /**
     * Values captured when a gesture mode is chosen, so each move sets an absolute value from this
     * baseline instead of accumulating small steps.
     */
    protected int mGestureDownVolume;
    protected int mSeekTimePosition;
    protected int mGestureDownPosition;
    protected float mGestureDownBrightness;
    protected boolean mTouchingProgressBar;
    /**
     * At most one of these three becomes true per gesture; ACTION_DOWN clears them and the first
     * move past THRESHOLD picks one.
     */
    protected boolean mChangeVolume;
    protected boolean mChangePosition;
    protected boolean mChangeBrightness;

    static {
        // ACCEPT_ORIGINAL_SERVER stores a cookie only when its domain matches the server that sent
        // it.
        COOKIE_MANAGER = new CookieManager();
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Binds views and click or touch listeners and reads the stream extras; the player itself is
     * built later by initializePlayer from onStart or onResume.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exo_player);

        // FLAG_FULLSCREEN hides the status bar for the whole playback window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        title_view = findViewById(R.id.title_view);
        btn_share = findViewById(R.id.btn_share);
        btn_rating = findViewById(R.id.btn_rating);
        favouriteButton = findViewById(R.id.btn_favourite);
        favouriteIcon = findViewById(R.id.icon_favourite);

        this.savedInstanceState = savedInstanceState;

        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);
        // Installed only when it is not already the default, so cookies set by stream servers are
        // sent back on later requests made through the default handler, across all instances.
        if (CookieHandler.getDefault() != COOKIE_MANAGER)
            CookieHandler.setDefault(COOKIE_MANAGER);

        intent = getIntent();
        // getString with a default yields "" when the extra is absent or null, so streamUrl is
        // never null here.
        if (intent.hasExtra(EXTRA_STREAM_URL)) {
            streamUrl = intent.getExtras().getString(EXTRA_STREAM_URL, "");
        }

        if (intent.hasExtra(EXTRA_STREAM_TITLE)) {
            title = intent.getStringExtra(EXTRA_STREAM_TITLE);
        } else {
            if (streamUrl != null && !streamUrl.equalsIgnoreCase("")) {
                String[] split = streamUrl.split("/");

                String fullName = "";
                if (split != null && split.length > 0) {
                    fullName = split[split.length - 1];
                }

                String removedExtension = "";
                if (fullName != null && !fullName.equalsIgnoreCase("")) {
                    // The dot is escaped because split takes a regular expression and a bare "."
                    // matches any character; "name.tar.gz" yields "name" and ".hidden" yields "".
                    removedExtension = fullName.split("\\.")[0] + "";
                }

                title = removedExtension;
            }
        }

        if (intent.hasExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL)) {
            withoutEncodeStreamUrl = intent.getStringExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL);
        }

        if (intent.hasExtra(EXTRA_ENCODE_TAG)) {
            encodeTag = intent.getStringExtra(EXTRA_ENCODE_TAG);
        }

        if (intent.hasExtra(EXTRA_THUMB_MODEL)) {
            // Favourite status is re-read from getStatusOfFavorite instead of trusting the
            // serialized flag, and the icon is set to match.
            thumbModel = (ThumbModel) intent.getSerializableExtra(EXTRA_THUMB_MODEL);
            thumbModel.is_favorite = thumbModel.getStatusOfFavorite();
            if (thumbModel.is_favorite) {
                favouriteIcon.setImageResource(R.drawable.icon_favourite_selected);
            } else {
                favouriteIcon.setImageResource(R.drawable.icon_favourite);
            }
        }


        //Config AllinOne Banner Ads
        bannerAds = findViewById(R.id.allinone_banner_ads);
        // Hidden until refreshOverlayState decides from the ad settings whether the banner shows.
        bannerAds.setVisibility(View.GONE);

        // When the banner changes size the player area moves, so the overlay positions are
        // recomputed.
        bannerAds.bannerAdsSizeListener = () -> resizeOverlays(this);

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mHandler = new Handler();

        playerView = findViewById(R.id.player_view);

        // A timeout of 0 stops ExoPlayer from auto-hiding its controller, and autoShow false stops
        // it appearing on its own; header, footer and buttons are shown and hidden by showControls
        // and hideControls.
        playerView.setControllerShowTimeoutMs(0);
        playerView.setControllerAutoShow(false);
        playerView.showController();

        // Sends a plain-text ACTION_SEND with the app name as subject and the configured share
        // message as body.
        btn_share.setOnClickListener(view -> {
            Intent sendIntent = new Intent();

            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, ShareAppModel.share_message_app);

            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        });

        btn_rating.setOnClickListener(view -> startActivity(new Intent(this, RateAppPopup.class)));

        // Toggles the favourite: the option list always holds exactly one entry chosen from the
        // current state. The item is then added to or removed from the first group of
        // Thumblist_Settings.thumb_List, which must hold at least one group for get(0). Does
        // nothing when no ThumbModel was passed.
        favouriteButton.setOnClickListener(view -> {
            if (thumbModel != null) {
                ArrayList<String> optionList = new ArrayList<>();
                if (thumbModel.is_favorite) {
                    optionList.add("Remove From Favorites");
                } else {
                    optionList.add("Add Favorites");
                }
                String option;
                option = optionList.get(0);

                if (option.equalsIgnoreCase("Add Favorites")) {
                    thumbModel.is_favorite = true;

                    List<ThumbModel> thumbList = Thumblist_Settings.thumb_List.get(0).thumbList;
                    if (thumbList != null) {
                        thumbList.add(thumbModel);
                    }
                    General_Utils.storeToFavoriteList(thumbModel);
                } else if (option.equalsIgnoreCase("Remove From Favorites")) {
                    thumbModel.is_favorite = false;

                    ThumbModel thumbModelItem = Thumblist_Settings.thumb_List.get(0);
                    if (thumbModelItem.thumbList != null) {
                        // Matches are collected first and removed in a second loop, because
                        // removing from the list inside a for-each over it would throw
                        // ConcurrentModificationException.
                        ArrayList<ThumbModel> removeList = new ArrayList<>();
                        for (ThumbModel model : thumbModelItem.thumbList) {
                            if (model.isMatch(thumbModel)) {
                                removeList.add(model);
                            }
                        }
                        for (ThumbModel model : removeList) {
                            thumbModelItem.thumbList.remove(model);
                        }
                    }

                    // Called in both branches after is_favorite has been updated, so the stored
                    // list reflects the new state.
                    General_Utils.storeToFavoriteList(thumbModel);
                }
                if (thumbModel.is_favorite) {
                    favouriteIcon.setImageResource(R.drawable.icon_favourite_selected);
                } else {
                    favouriteIcon.setImageResource(R.drawable.icon_favourite);
                }
            }
        });

        // Returns true for every event, consuming it, so ExoPlayer's own tap handling on the view
        // does not run.
        playerView.setOnTouchListener((v, event) -> {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                // A tap toggles the controls and resets the gesture state; which gesture applies
                // is decided only once the finger moves.
                case MotionEvent.ACTION_DOWN:
                    Log.i("ExoVideoPlayer", "onTouch surfaceContainer actionDown [" + hashCode() + "] ");
                    mTouchingProgressBar = true;

                    if (controlsHidden) {
                        showControls(false);
                    } else {
                        hideControls();
                    }

                    mDownX = x;
                    mDownY = y;

                    mChangeVolume = false;
                    mChangePosition = false;
                    mChangeBrightness = false;

                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("ExoVideoPlayer", "onTouch surfaceContainer actionMove [" + hashCode() + "] ");
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;

                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {

                        // Horizontal wins whenever it passes THRESHOLD, even if vertical passed
                        // too; for example dx=90 and dy=200 seeks. Otherwise a vertical swipe
                        // changes brightness on the left half of the screen and volume on the
                        // right half.
                        if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                            if (absDeltaX >= THRESHOLD) {//horizontal move,adjust stream position
                                // Seeking starts only when the duration is known and positive; an
                                // unknown duration is reported as a negative value, so such
                                // streams never enter seek mode.
                                if ((player != null) && (player.getDuration() > 0)) {
                                    mChangePosition = true;
                                    mGestureDownPosition = (int) player.getCurrentPosition();
                                }
                            } else {
                                if (mDownX < mScreenWidth * 0.5f) {
                                    mChangeBrightness = true;
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    // A negative window brightness means the window follows the
                                    // system setting, so the 0 to 255 system value is the
                                    // baseline; otherwise the window's 0 to 1 value is scaled to
                                    // the same range.
                                    if (lp.screenBrightness < 0) {
                                        try {
                                            mGestureDownBrightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                                            Log.i("ExoVideoPlayer", "current system brightness: " + mGestureDownBrightness);
                                        } catch (Settings.SettingNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        mGestureDownBrightness = lp.screenBrightness * 255;
                                        Log.i("ExoVideoPlayer", "current activity brightness: " + mGestureDownBrightness);
                                    }
                                } else {
                                    mChangeVolume = true;
                                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                }
                            }
                        }
                    }
                    if (mChangePosition) {
                        if (player.getDuration() > 0) {
                            int totalTimeDuration = (int) player.getDuration();
                            // A swipe across the full screen width spans the whole duration, then
                            // the result is clamped to [0, duration]. For example, with a 600000
                            // ms duration and a 1080 px width, a 540 px swipe adds 300000 ms to
                            // the start position.
                            mSeekTimePosition = (int) (mGestureDownPosition + deltaX * totalTimeDuration / mScreenWidth);
                            if (mSeekTimePosition > totalTimeDuration)
                                mSeekTimePosition = totalTimeDuration;
                            if (mSeekTimePosition < 0)
                                mSeekTimePosition = 0;

                            String seekTimeStr = stringForTime(mSeekTimePosition);
                            String totalTimeStr = stringForTime(totalTimeDuration);

                            showProgressDialog(deltaX, seekTimeStr, mSeekTimePosition, totalTimeStr, totalTimeDuration);
                        }
                    }
                    if (mChangeVolume) {
                        // The sign is flipped so an upward swipe, which has a negative dy, raises
                        // the level.
                        deltaY = -deltaY;
                        final int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // A swipe of one third of the screen height spans the full volume range.
                        // For example, with max 15 and a 1920 px height, a 640 px upward swipe
                        // gives 15*640*3/1920 = 15 steps. Flag 0 shows no system volume UI.
                        final float deltaVolume = max * deltaY * 3 / mScreenHeight;
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + (int) deltaVolume, 0);

                        // Percent for the dialog; for example a baseline of 5 of 15 gives 500/15 =
                        // 33 by integer division, and a 320 px upward swipe on 1920 px adds 50,
                        // giving 83.
                        int volumePercent = (int) (deltaY * 3 * 100 / mScreenHeight + mGestureDownVolume * 100 / max);

                        showVolumeDialog(-deltaY, volumePercent);
                    }
                    if (mChangeBrightness) {
                        deltaY = -deltaY;
                        // One third of the screen height maps to 255 brightness units. For
                        // example, from baseline 128 a 320 px upward swipe on 1920 px adds 127,
                        // and (128+127)/255 = 1 is clamped to full brightness.
                        int deltaBrightness = (int) (deltaY * 255 * 3 / mScreenHeight);

                        WindowManager.LayoutParams lp = getWindow().getAttributes();

                        if ((mGestureDownBrightness + deltaBrightness) / 255f >= 1) {//Clamp to full brightness
                            lp.screenBrightness = 1f;
                        } else if ((mGestureDownBrightness + deltaBrightness) / 255f <= 0) {//Clamp to min brightness
                            // The low end is clamped to 0.01 rather than 0, so the window keeps a
                            // small positive override instead of going fully dark.
                            lp.screenBrightness = 0.01f;
                        } else {
                            lp.screenBrightness = (mGestureDownBrightness + deltaBrightness) / 255f;
                        }
                        getWindow().setAttributes(lp);

                        // Percent for the dialog; for example baseline 128 gives 128*100/255 ≈
                        // 50.2, and a 320 px swipe on 1920 px adds 50, giving 100 after
                        // truncation.
                        int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight);

                        showBrightnessDialog(brightnessPercent);
                    }

                    break;
                // Moves only preview the seek in the dialog; the seek is applied once, on release,
                // to the last clamped position.
                case MotionEvent.ACTION_UP:
                    Log.i("ExoVideoPlayer", "onTouch surfaceContainer actionUp [" + hashCode() + "] ");
                    mTouchingProgressBar = false;
                    dismissProgressDialog();
                    dismissVolumeDialog();
                    dismissBrightnessDialog();
                    // performClick is called so click accessibility events still fire even though
                    // the listener consumes the touch.
                    v.performClick();

                    if (mChangePosition) {
                        if (player.getDuration() > 0) {
                            player.seekTo(mSeekTimePosition);
                        }
                    }
                    break;
            }

            return true;
        });


        titleTextView = findViewById(R.id.txt_Video_Title);
        playPauseLayout = findViewById(R.id.ll_PlayPause);
        footerLayout = findViewById(R.id.ll_Footer);
        controlButtonsLayout = findViewById(R.id.rl_control_buttons);
        headerLayout = findViewById(R.id.ll_Header);

        // The report and cast buttons start hidden; refreshOverlayState shows them when their
        // settings allow it.
        reportChannelButtonContainer = findViewById(R.id.exo_report_channel_button);
        reportChannelButtonContainer.setVisibility(View.GONE);
        reportChannelButtonContainer.setOnClickListener(new ReportChannelClickListener(this));

        chromecastButtonContainer = findViewById(R.id.exo_ChromeCast_button);
        chromecastButtonContainer.setVisibility(View.GONE);
        chromecastButtonContainer.setOnClickListener(new ChromecastClickListener(this));


        errorButton = findViewById(R.id.error_button_icon);
        // Retry after an error asks update_Stream_Url for a fresh URL, preferring
        // withoutEncodeStreamUrl when it is non-empty, and plays whatever URL the callback
        // returns.
        errorButton.setOnClickListener(view -> {
            Stream_Utils.update_Stream_Url(this, thumbModel, isPremium, withoutEncodeStreamUrl.equalsIgnoreCase("") ? streamUrl : withoutEncodeStreamUrl, title, "", encodeTag, false, new Callback_Manager() {
                @Override
                public void updated_Stream_Url_Ready(String stream_url) {
                    streamUrl = stream_url;
                    playStream(streamUrl);
                }

                @Override
                public void setupApp() {

                }
            });
        });
        progressBar = findViewById(R.id.progress_bar);

        // The spinner and error button start hidden; the player state and error listeners switch
        // them on.
        errorButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);


        topTextView = findViewById(R.id.txt_Top);
        bottomTextView = findViewById(R.id.txt_Bottom);
        // Trial text bands start invisible; the READY state handler and resizeOverlays decide when
        // they show.
        topTextView.setVisibility(View.INVISIBLE);
        bottomTextView.setVisibility(View.INVISIBLE);

        thumbImageView = findViewById(R.id.thumb);


    }


    /**
     * From API 24 the player lives from onStart to onStop, because an activity in multi-window
     * mode can be visible while paused; on API 23 and below it lives from onResume to onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also rebuilds when player is null at resume on newer APIs, for example after onNewIntent
        // released it while the activity stayed started.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }

        // The banner follows the activity lifecycle through these forwarded calls.
        if (bannerAds != null) {
            bannerAds.onResume(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }

        if (bannerAds != null) {
            bannerAds.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAds != null) {
            bannerAds.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The player is released and the new intent stored, so the next onStart or onResume
        // creates the player again. Resetting the position makes it start the new stream from the
        // beginning.
        releasePlayer();
        resumePosition = 0L;
        // initializePlayer reads this field rather than getIntent(), so storing the new intent
        // here is what switches the stream.
        this.intent = intent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape fills the screen with the player and hides the banner and title; portrait
        // restores the remembered height and shows both again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The cast requires player_view to sit directly in a LinearLayout; any other parent
            // throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            savedPlayerHeight = playerView.getHeight();

            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;

            playerView.setLayoutParams(params);

            //Change Title Layout
            bannerAds.setVisibility(View.GONE);
            title_view.setVisibility(View.GONE);
        } else {
            // When rotating to portrait before any landscape height was captured, the value is 0,
            // so the layout dimension video_height is used.
            if (savedPlayerHeight <= 0) {
                savedPlayerHeight = (int) getResources().getDimension(R.dimen.video_height);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();

            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = savedPlayerHeight;

            playerView.setLayoutParams(params);

            //Change Title Layout
            bannerAds.setVisibility(View.VISIBLE);
            title_view.setVisibility(View.VISIBLE);
        }

        try {
            // Posted so resizeOverlays runs after the layout pass for the new params, when
            // playerView.getHeight() reflects the new size.
            playerView.post(() -> {
                resizeOverlays(ExoVideoPlayer.this);
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the player only when none exists. Every call then re-reads the intent: with a URL
     * extra it refreshes overlays and calls playStream; otherwise it takes the URL from the intent
     * data and hands parsing to DataParsing_Utils. Finally it loads or clears the thumbnail.
     */
    public final void initializePlayer() {
        if (player == null) {
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

            // Adaptive track selection lets the player switch between the stream's quality
            // variants as measured bandwidth changes.
            player = ExoPlayerFactory.newSimpleInstance(this,
                    new DefaultTrackSelector(adaptiveTrackSelectionFactory),
                    new DefaultLoadControl());

            // The first reported frame size hides the thumbnail and repositions the trial bands
            // for the new aspect ratio.
            player.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    videoWidth = width;
                    videoHeight = height;

                    thumbImageView.setVisibility(View.GONE);
                    ExoVideoPlayer.resizeOverlays(ExoVideoPlayer.this);
                }
            });

            player.addListener(new Player.EventListener() {
                @Override
                public void onLoadingChanged(boolean b) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRepeatModeChanged(int i) {

                }

                @Override
                public void onPositionDiscontinuity(int i) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean b) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object o, int i) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException e) {
                    // BehindLiveWindowException means the live position fell outside the
                    // playlist's window, so a fresh URL is fetched and prepared again. Any other
                    // error shows the error button in place of play or pause.
                    if (e != null && e.getCause() instanceof BehindLiveWindowException) {
                        Stream_Utils.update_Stream_Url(ExoVideoPlayer.this, thumbModel, isPremium, withoutEncodeStreamUrl.equalsIgnoreCase("") ? streamUrl : withoutEncodeStreamUrl, title, "", encodeTag, false, new Callback_Manager() {
                            @Override
                            public void updated_Stream_Url_Ready(String stream_url) {
                                streamUrl = stream_url;
                                playStream(streamUrl);
                            }

                            @Override
                            public void setupApp() {
                            }
                        });
                    } else {

                        showControls(true);
                        playPauseLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        errorButton.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    ExoVideoPlayer.this.playbackState = playbackState;
                    // ENDED shows the thumbnail and play button and hides the trial bands;
                    // BUFFERING shows the spinner; IDLE changes nothing; READY hides the thumbnail
                    // and shows the trial bands for non-premium users in trial mode.
                    if (playbackState == Player.STATE_ENDED) {
                        showControls(true);
                        thumbImageView.setVisibility(View.VISIBLE);
                        topTextView.setVisibility(View.GONE);
                        bottomTextView.setVisibility(View.GONE);

                        progressBar.setVisibility(View.GONE);
                        errorButton.setVisibility(View.GONE);
                        playPauseLayout.setVisibility(View.VISIBLE);

                    } else if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {
                        if (playbackState == Player.STATE_BUFFERING) {
                            showControls(true);
                            playPauseLayout.setVisibility(View.GONE);
                            errorButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showControls(true);
                        thumbImageView.setVisibility(View.GONE);
                        if (Video_Player_Settings_Model.is_trial_version && !isPremium) {
                            topTextView.setVisibility(View.VISIBLE);
                            bottomTextView.setVisibility(View.VISIBLE);
                        }

                        progressBar.setVisibility(View.GONE);
                        errorButton.setVisibility(View.GONE);
                        playPauseLayout.setVisibility(View.VISIBLE);

                    }
                    // Assigned after the field was updated, so it equals the state just reported;
                    // showControls reads it on its next call.
                    previousPlaybackState = ExoVideoPlayer.this.playbackState;
                }
            });

            // Restores the play flag, window and position saved by releasePlayer; on the very
            // first build these are true, 0 and 0.
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            player.seekTo(resumeWindowIndex, resumePosition);
            showControls(false);
        }


        // The default only applies if the extra holds a non-boolean value, since the key's
        // presence is already checked.
        if (intent.getExtras() != null && intent.hasExtra(EXTRA_IS_PREMIUM)) {
            isPremium = intent.getExtras().getBoolean(EXTRA_IS_PREMIUM, Video_Player_Settings_Model.is_trial_version);
        }

        // Re-reading the URL and title on every call lets an intent stored by onNewIntent take
        // effect.
        if (intent.getExtras() != null && intent.hasExtra(EXTRA_STREAM_URL)) {

            streamUrl = intent.getExtras().getString(EXTRA_STREAM_URL, "");

            if (intent.hasExtra(EXTRA_STREAM_TITLE)) {
                title = intent.getStringExtra(EXTRA_STREAM_TITLE);
            } else {
                String fullName = "";
                String[] split = streamUrl.split("/");
                if (split != null && split.length > 0) {
                    fullName = split[split.length - 1];
                }
                String removedExtension = "";
                if (fullName != null && !fullName.equalsIgnoreCase("")) {
                    removedExtension = fullName.split("\\.")[0] + "";
                    title = removedExtension;

                } else {
                    title = "";
                }
            }

            // refreshOverlayState must run before playStream, because the guide logic there checks
            // whether the report and cast buttons are visible, and refreshOverlayState sets that.
            refreshOverlayState();
            playStream(streamUrl);

        } else {
            // Without a URL extra, the URL comes from the intent data when present; if the data is
            // null, streamUrl keeps its previous value. Playback is then left to the parsing
            // listener.
            Uri data = intent.getData();
            if (data != null) {
                streamUrl = data.toString();
            }

            String fullName = "";
            String[] split = streamUrl.split("/");
            if (split != null && split.length > 0) {
                fullName = split[split.length - 1];
            }
            String removedExtension = "";
            if (fullName != null && !fullName.equalsIgnoreCase("")) {
                removedExtension = fullName.split("\\.")[0] + "";
            }

            title = removedExtension;
            DataParsing_Utils.intentModeParsingListener = new IntentParsingListener(this);
            DataParsing_Utils.intentFilterDataParsing(ExoVideoPlayer.this);
        }

        // The thumbnail is loaded through Glide only for a non-empty URL; otherwise the image is
        // cleared so no stale thumbnail remains.
        if (intent.hasExtra(EXTRA_THUMB_URL)) {
            thumbUrl = intent.getStringExtra(EXTRA_THUMB_URL);
            if (thumbUrl != null && !thumbUrl.equalsIgnoreCase("")) {
                ImageLoadGlide glide = new ImageLoadGlide();
                glide.imageLoad(thumbUrl, thumbImageView, this, this);
            } else {
                thumbImageView.setImageDrawable(null);
            }
        } else {
            thumbImageView.setImageDrawable(null);
        }


    }

    // Shows the chromecast guide once, otherwise leaves guide mode and starts the stream.
    public static void showChromecastGuide(ExoVideoPlayer player) {
        // The preference flag is false or missing until the cast guide has been marked seen, and
        // the guide must also be enabled by is_guide.
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_chromecast", false)
                && Guide_Model.guide_video_player_chromecast.is_guide) {
            // The sequence is built once and reused on later calls, with ChromecastGuideListener
            // attached to react to its progress.
            if (player.chromecastGuideSequence == null) {
                player.chromecastGuideSequence = new TapTargetSequence(player)
                        .targets(TapTarget.forView(player.chromecastButtonContainer, Guide_Model.guide_video_player_chromecast.guide_title, Guide_Model.guide_video_player_chromecast.guide_description)
                                .dimColor(android.R.color.white)
                                .outerCircleColor(R.color.black)
                                .targetCircleColor(android.R.color.white)
                                .transparentTarget(false)
                                .textColor(android.R.color.white)
                                .id(1))
                        .listener(new ChromecastGuideListener(player));
            }

            if (player.chromecastGuideSequence != null) {
                player.chromecastGuideSequence.start();
            }
        } else {
            // Skipping the guide clears guide mode first, so the playStream call below takes the
            // playback path instead of looping back here.
            player.isGuideMode = false;
            player.playStream(player.streamUrl);
        }
    }

    /**
     * While isGuideMode is true, only guide routing runs and it returns without playing. The
     * report guide comes first when its button is visible, it is enabled and it was not yet seen;
     * the cast guide comes next when its button is visible and it was not yet seen. In every other
     * case guide mode ends and playStream is called again.
     */
    public final void playStream(String streamUrl) {
        if (isGuideMode) {
            if (reportChannelButtonContainer.getVisibility() != View.GONE && Guide_Model.guide_video_player_report_channel.is_guide) {
                if (SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_report_channel", false)) {
                    if (SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_chromecast", false)) {
                        isGuideMode = false;
                        // Recursion uses the field this.streamUrl rather than the parameter; since
                        // isGuideMode is now false, it goes only one level deep.
                        playStream(this.streamUrl);
                    } else if (chromecastButtonContainer.getVisibility() == View.VISIBLE) {
                        new Handler().postDelayed(new ChromecastGuideRunnable(this), 10);
                    } else {
                        isGuideMode = false;
                        playStream(this.streamUrl);
                    }

                } else {

                    // The guide starts from a task posted with a 10 ms delay on the main looper
                    // rather than inline.
                    new Handler().postDelayed(new ReportGuideDelayRunnable(this), 10);
                }
            } else {
                isGuideMode = false;
                playStream(this.streamUrl);
            }

            // Nothing plays in guide mode; playback begins from a later call once isGuideMode is
            // false, such as the else branch in showChromecastGuide.
            return;
        }

        titleTextView.setText(title);
        BaseMediaSource mediaSource;

        if (streamUrl.contains(".m3u8") || streamUrl.contains(".m3u")) {
            String userAgent = Util.getUserAgent(this, "Exo2");
            // Connect and read timeouts are 8000 ms each, and redirects between http and https are
            // followed.
            DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null,
                    8000,
                    8000,
                    true /* allowCrossProtocolRedirects */);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, null, httpDataSourceFactory);

            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(streamUrl)));
        } else {
            // The progressive path lets the extractors detect the container format from the data
            // itself.
            Uri mp4VideoUri = Uri.parse(streamUrl);
            //Measures bandwidth during playback. Can be null if not required.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            //Produces DataSource instances through which media data is loaded.

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayerDemo"), bandwidthMeter);
            //Produces Extractor instances for parsing the media data.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            //This is the MediaSource representing the media to be played.
            mediaSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory, extractorsFactory, null, null);

        }

        // Passing false for both reset flags keeps the position that initializePlayer restored
        // with seekTo, so a resumed stream continues where it stopped.
        if (player != null)
            player.prepare(mediaSource, false, false);
    }

    /**
     * Saves the play flag, window and position before releasing, then nulls the player so the next
     * initializePlayer builds a fresh one.
     */
    public final void releasePlayer() {
        if (player != null) {
            resumePosition = player.getCurrentPosition();
            resumeWindowIndex = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }


    /**
     * Applies the global settings to the overlays: debug-mode overrides, a one-time interstitial,
     * the banner, the cast and report buttons, and the trial band colours and texts. The bands end
     * up invisible until playback reaches READY.
     */
    public final void refreshOverlayState() {
        if (Project_Settings.isDebugMode) {
            Supports_Availability_Model.is_cast_support = true;
            Supports_Availability_Model.is_purchased_cast = true;

            Video_Player_Settings_Model.is_trial_version = true;
            Video_Player_Settings_Model.trial_version_bg_color = "#000000";
            Video_Player_Settings_Model.trial_version_text_color = "#000000";
        }

        // Skipped when the activity is recreated from saved state, so a recreation does not show
        // the interstitial again.
        if (savedInstanceState == null && interstitialPending) {
            interstitialPending = false;
            Ads_Utils.showInterstitialAds(true, this);
        }

        if (Admob_Settings.is_stream_player_banner_ads) {
            bannerAds.setVisibility(View.VISIBLE);
        } else {
            bannerAds.setVisibility(View.GONE);
        }

        // The cast button needs all of these: cast support and purchase enabled, a non-empty and
        // installed cast package, and non-empty agent and referer values.
        if (Supports_Availability_Model.is_cast_support && Supports_Availability_Model.is_purchased_cast && !ChromecastModel.cast_package_name.equalsIgnoreCase("") && General_Utils.isPackageInstalled(this, ChromecastModel.cast_package_name) && !ChromecastModel.cast_agent.equalsIgnoreCase("") && !ChromecastModel.cast_referer.equalsIgnoreCase("")) {
            chromecastButtonContainer.setVisibility(View.VISIBLE);
        } else {
            chromecastButtonContainer.setVisibility(View.GONE);
        }

        // The report button needs reporting enabled and at least one of the two email addresses to
        // be non-empty.
        if (ChannelReportSupportModel.is_channel_report && (!ChannelReportSupportModel.cc_email_id.equalsIgnoreCase("") || !ChannelReportSupportModel.email_id.equalsIgnoreCase(""))) {
            reportChannelButtonContainer.setVisibility(View.VISIBLE);
        } else {
            reportChannelButtonContainer.setVisibility(View.GONE);
        }

        if (Video_Player_Settings_Model.trial_version_bg_color != null && !Video_Player_Settings_Model.trial_version_bg_color.equalsIgnoreCase("")) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on any other format.
            topTextView.setBackgroundColor(Color.parseColor(Video_Player_Settings_Model.trial_version_bg_color));
            bottomTextView.setBackgroundColor(Color.parseColor(Video_Player_Settings_Model.trial_version_bg_color));
        }

        if (Video_Player_Settings_Model.trial_version_text_color != null && !Video_Player_Settings_Model.trial_version_text_color.equalsIgnoreCase("")) {
            topTextView.setTextColor(Color.parseColor(Video_Player_Settings_Model.trial_version_text_color));
            bottomTextView.setTextColor(Color.parseColor(Video_Player_Settings_Model.trial_version_text_color));
        }

        topTextView.setText(Video_Player_Settings_Model.trial_version_top_text);
        bottomTextView.setText(Video_Player_Settings_Model.trial_version_bottom_text);
        topTextView.setVisibility(View.INVISIBLE);
        bottomTextView.setVisibility(View.INVISIBLE);

    }

    // Places the trial-version top and bottom texts over the edges of the rendered video.
    public static void resizeOverlays(ExoVideoPlayer player) {

        // Bands show only in trial mode, for non-premium users, and while the thumbnail is not
        // visible, meaning video frames are showing.
        if (Video_Player_Settings_Model.is_trial_version) {
            if (player.thumbImageView != null && player.thumbImageView.getVisibility() == View.VISIBLE) {
                player.topTextView.setVisibility(View.GONE);
                player.bottomTextView.setVisibility(View.GONE);
            } else {
                if (player.isPremium) {
                    player.topTextView.setVisibility(View.GONE);
                    player.bottomTextView.setVisibility(View.GONE);
                } else {
                    player.topTextView.setVisibility(View.VISIBLE);
                    player.bottomTextView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            player.topTextView.setVisibility(View.GONE);
            player.bottomTextView.setVisibility(View.GONE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        player.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // The video is fitted to the screen width, so its height follows the aspect ratio; for
        // example a 1280x720 video on a 1920 px wide screen gives 1920*720/1280 = 1080.
        float computedWidth = screenWidth;
        float computedHeight = (player.videoHeight / (float) player.videoWidth) * (float) computedWidth;
        computedHeight /= player.pixelAspectRatio;

        float surfaceScale;

        // In landscape the scale maps the fitted height onto the screen height, and the height is
        // capped at the screen; with a 1080 px screen and 1080 px fitted height the scale is 1.
        // Portrait uses a scale of 1.
        if (screenWidth > dm.heightPixels) {
            surfaceScale = dm.heightPixels / computedHeight;

            if (!(computedHeight < dm.heightPixels)) {
                computedHeight = dm.heightPixels;
            }
        } else {
            surfaceScale = 1;
        }

        // The band height is in dp; landscape enlarges it by the width-to-height ratio. For
        // example, 20 dp on a 1920x1080 screen becomes about 35.6 dp before surfaceScale is
        // applied.
        float height = Video_Player_Settings_Model.trial_version_height;

        if (screenWidth > dm.heightPixels) {
            float scale = (float) screenWidth / dm.heightPixels;

            height = height * scale;
        }

        height = height * surfaceScale;

        //Update Top and Bottom Texts
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) player.topTextView.getLayoutParams();
        // Both bands get the same height, converted from dp to pixels for their layout params.
        layoutParam.height = General_Utils.pxFromDp(player, height);
        player.topTextView.setLayoutParams(layoutParam);

        layoutParam = (RelativeLayout.LayoutParams) player.bottomTextView.getLayoutParams();
        layoutParam.height = General_Utils.pxFromDp(player, height);
        player.bottomTextView.setLayoutParams(layoutParam);

        int orientation = player.getResources().getConfiguration().orientation;

        float videoHeight;
        // The measured player view height is preferred; before the first layout it is 0, so the
        // screen height (landscape) or the video_height dimension (portrait) is used.
        if (!Double.isNaN(player.playerView.getHeight()) && player.playerView.getHeight() > 0) {
            videoHeight = player.playerView.getHeight();
        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoHeight = dm.heightPixels;
            } else {
                videoHeight = player.getResources().getDimension(R.dimen.video_height);
            }
        }

        Log.e("resizeLogoHider: ", videoHeight + "---");

        float exoPlayerHalfHeight = videoHeight / 2;

        float videoResizeHeightHalf = computedHeight / 2;

        // The video is centred vertically in the player view, so its top edge lies at half the
        // view height minus half the video height. The bottom band's Y is its own top, hence its
        // height is subtracted; for example, a 607 px view and a 607.5 px video give a topY of
        // about -0.25.
        float bottomY = exoPlayerHalfHeight + videoResizeHeightHalf - player.pxFromDp((int) height);
        float topY = exoPlayerHalfHeight - videoResizeHeightHalf;

        player.topTextView.setY(topY);
        player.bottomTextView.setY(bottomY);


        // A TextView with marquee ellipsizing scrolls only while selected, so selecting the bands
        // lets long trial texts scroll.
        player.topTextView.setSelected(true);
        player.bottomTextView.setSelected(true);

    }

    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

    }

    @Override
    public void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    }


    /**
     * Truncates toward zero; for example 20 dp at density 2.75 gives 55 px.
     */
    public int pxFromDp(final float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String videoRealPath = General_Utils.getFilePathFromUri(this, Uri.parse(streamUrl));

                File file = new File(videoRealPath);
                streamUrl = Uri.fromFile(file).toString();
                playStream(streamUrl);

            } else {
                finish();
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Calls hideControls first to cancel any pending auto-hide and reset the layouts, then shows
     * what applies. A new hide is scheduled after 2500 ms whatever the argument is.
     */
    public final void showControls(boolean timeout) {

        hideControls();
        controlsHidden = false;
        // && binds tighter than ||, so the header shows when timeout is false, or when the last
        // state was neither buffering nor ready; for example showControls(true) during buffering
        // keeps it hidden.
        if (previousPlaybackState != Player.STATE_BUFFERING && previousPlaybackState != Player.STATE_READY || !timeout) {
            headerLayout.setVisibility(View.VISIBLE);
        }
        // With timeout true and the player idle, the footer is hidden; otherwise it follows the
        // same rule as the header.
        if (player != null && player.getPlaybackState() == Player.STATE_IDLE && timeout) {
            footerLayout.setVisibility(View.GONE);
        } else if (previousPlaybackState != Player.STATE_BUFFERING && previousPlaybackState != Player.STATE_READY || !timeout) {
            footerLayout.setVisibility(View.VISIBLE);
        }
        controlButtonsLayout.setVisibility(View.VISIBLE);
        // Reports hidden if either bar stayed gone, so the next tap on the player calls
        // showControls instead of hiding.
        if (headerLayout.getVisibility() == View.GONE || footerLayout.getVisibility() == View.GONE) {
            controlsHidden = true;
        }
        // Schedule a timer to hide the controls.
        hideHandler = new Handler();
        hideRunnable = new HideControlsRunnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
        hideHandler.postDelayed(hideRunnable, 2500);
    }

    public final void hideControls() {
        // Cancels the pending auto-hide so an earlier timer cannot hide controls that were just
        // shown again.
        if (hideHandler != null) {
            hideHandler.removeCallbacks(hideRunnable);
            mHandler = null;
            hideRunnable = null;
        }
        controlsHidden = true;
        // The header stays visible when there is no player or it is idle or ended, so the title
        // remains on screen when nothing plays.
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }
        footerLayout.setVisibility(View.GONE);

        // Play and pause buttons are hidden only while the player is READY; in every other state
        // they remain reachable.
        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            controlButtonsLayout.setVisibility(View.GONE);
        } else {
            controlButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Abstract marker type with no members; the run body comes from the anonymous subclass in
     * showControls.
     */
    private abstract class HideControlsRunnable implements Runnable {
    }


    /**
     * The window is made non-focusable and non-touchable so touches keep reaching the player view
     * underneath and the swipe in progress continues while the dialog is visible.
     */
    public Dialog createDialogWithView(View localView) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(localView);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * The percent uses integer maths; for example a seek to 300000 of 600000 ms gives 50, and a
     * zero or negative duration gives 0.
     */
    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.exo_dialog_progress, null);
            mDialogProgressBar = localView.findViewById(R.id.duration_progressbar);
            mDialogSeekTime = localView.findViewById(R.id.tv_current);
            mDialogTotalTime = localView.findViewById(R.id.tv_duration);
            mDialogIcon = localView.findViewById(R.id.duration_image_tip);
            mProgressDialog = createDialogWithView(localView);

            mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));

        // The icon shows the direction relative to the touch-down point, not to the previous move,
        // so it flips only when the finger crosses back over its start.
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.ic_fast_forward_black_24dp);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.ic_fast_rewind_black_24dp);
        }
    }


    public void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.exo_volume, null);
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = localView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar);

            mVolumeDialog = createDialogWithView(localView);
            mVolumeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        // The icon is chosen before clamping, so a computed 120% still shows the loud icon while
        // the text and bar show 100.
        if (volumePercent <= 0) {
            mDialogVolumeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_off_black_24dp));
        } else if (volumePercent < 100) {
            mDialogVolumeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_down_black_24dp));
        } else {
            mDialogVolumeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_up_black_24dp));
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        mDialogVolumeTextView.setText(volumePercent + "%");
        mDialogVolumeProgressBar.setProgress(volumePercent);
    }


    public void showBrightnessDialog(int brightnessPercent) {
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.exo_brightness, null);
            mDialogBrightnessImageView = localView.findViewById(R.id.brightness_image_tip);
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar);
            mBrightnessDialog = createDialogWithView(localView);
            mBrightnessDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        // Same rule as the volume dialog: the icon comes from the unclamped value and the text and
        // bar from the value clamped to 0 to 100.
        if (brightnessPercent <= 0) {
            mDialogBrightnessImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_low_black_24dp));
        } else if (brightnessPercent < 100) {
            mDialogBrightnessImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_medium_black_24dp));
        } else {
            mDialogBrightnessImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_high_black_24dp));
        }
        if (brightnessPercent > 100) {
            brightnessPercent = 100;
        } else if (brightnessPercent < 0) {
            brightnessPercent = 0;
        }
        mDialogBrightnessTextView.setText(brightnessPercent + "%");
        mDialogBrightnessProgressBar.setProgress(brightnessPercent);
    }

    /**
     * Pixels the finger must move from touch-down on either axis before a seek, volume or
     * brightness gesture is chosen.
     */
    public static final int THRESHOLD = 80;
    protected Handler mHandler;

    /**
     * Each dismiss does nothing if its dialog was never created, so ACTION_UP can call all three
     * after any gesture.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    public void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
    }

    /**
     * Formats milliseconds as h:mm:ss when an hour or more, else mm:ss; for example 3725000 gives
     * "1:02:05" and 65000 gives "01:05".
     */
    public String stringForTime(int timeMs) {
        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
        }
        if (timeFormatter == null) {
            timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        }

        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The formatter appends into the shared builder, so the builder is cleared first or the
        // previous result would be prefixed.
        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


}
