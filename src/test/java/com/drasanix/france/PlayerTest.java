/*
 * Robolectric tests of playback. Before the class, a local file host and a token server are
 * started. Before each test, the settings are parsed again and the player's guides are marked as
 * seen. Most tests open a News thumb through ThumbAdapter.openItem, as a tap does, take the
 * started intent and build ExoVideoPlayer from it. waitFor then advances the main looper clock and
 * sleeps until ExoPlayer reports STATE_READY, so loading threads can make progress. After each
 * test the current player is set back to the smart player, because that field is static and one
 * test changes it.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.drasanix.france.adapter.thumb.ThumbAdapter;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.models.dialog.support.OtherPlayerModel;
import com.drasanix.france.models.stream.Live_Streams_Setting;
import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.player.jcvideoplayer_lib.JCVideoPlayer;
import com.drasanix.france.player.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.drasanix.france.utils.DataParsing_Utils;
import com.drasanix.france.utils.Stream_Utils;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import local.FileHost;
import local.TokenServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    Application app;

    /**
     * The servers are started once for the whole class. The stream and token URLs in the parsed
     * settings point at them.
     */
    @BeforeClass
    public static void hosts() throws Exception {
        FileHost.start();
        TokenServer.start();
    }

    @Before
    public void settings() {
        app = RuntimeEnvironment.getApplication();
        DataParsing_Utils.dataParsing(app);
        // The one-time guides were seen, so the player starts the stream at once.
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, true);
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, true);
    }

    static ThumbModel thumb(String name) {
        // Returns null when no News thumb has that name, so a caller fails later with a
        // NullPointerException.
        for (ThumbModel thumb : Thumblist_Settings.findThumbByName("News").thumbList) if (thumb.name.equals(name)) return thumb;
        return null;
    }

    /** A tap on the thumb of the News tab. */
    void open(ThumbModel thumb) {
        List<ThumbModel> news = Thumblist_Settings.findThumbByName("News").thumbList;
        // A fresh adapter over the News list opens the item the same way a tile tap does. A thumb
        // not in the list gives index -1.
        new ThumbAdapter(app, news).openItem(news.indexOf(thumb));
    }

    /** Runs the main looper and its clock on until the condition holds, while the loading threads work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        // Each round advances the looper clock by 20 ms and sleeps 20 ms of real time. 1500 rounds
        // give up after about 30 s of clock time, and assertTrue then fails the test.
        for (int i = 0; i < 1500 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            done = condition.getAsBoolean();
        }
        assertTrue(done);
    }

    Intent started() {
        // Returns the next queued activity start, or null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    static ExoVideoPlayer open(Intent intent) {
        return Robolectric.buildActivity(ExoVideoPlayer.class, intent).setup().get();
    }

    static boolean ready(ExoVideoPlayer player) {
        // STATE_READY means ExoPlayer has loaded enough of the media to play.
        return player.player.getPlaybackState() == Player.STATE_READY;
    }

    @Test
    public void streamThumbPlaysFromTheLocalServerWithTrialTextsUnlessPremium() throws Exception {
        // Both thumbs are run through the same checks. Only the premium flag of each decides
        // whether the trial texts show.
        for (String name : new String[]{"France Info", "Euro News"}) {
            ThumbModel thumb = thumb(name);
            open(thumb);
            ExoVideoPlayer player = open(started());
            waitFor(() -> ready(player));
            assertEquals(thumb.stream_video_url, player.player.getCurrentMediaItem().playbackProperties.uri.toString());
            assertTrue(player.player.getCurrentTrackGroups().length > 0);
            // The two media report about 3000 ms and 2000 ms, allowing 200 ms either way.
            assertEquals(name.equals("France Info") ? 3000 : 2000, player.player.getDuration(), 200);
            assertEquals(name, player.titleTextView.getText().toString());
            // The top text is always set to the trial text. The next two asserts show it is hidden
            // for premium thumbs.
            assertEquals("Trial version", player.topTextView.getText().toString());
            assertEquals(!thumb.is_premium, player.topTextView.getVisibility() == View.VISIBLE);
            assertEquals(!thumb.is_premium, player.bottomTextView.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void streamSentWhilePausedPlaysOnResumeAndPortraitTakesTheVideoHeight() throws Exception {
        open(thumb("France Info"));
        ActivityController<ExoVideoPlayer> controller = Robolectric.buildActivity(ExoVideoPlayer.class, started()).setup();
        ExoVideoPlayer player = controller.get();
        waitFor(() -> ready(player));
        open(thumb("Euro News"));
        // The second stream's intent arrives while the player is paused. The next wait succeeds
        // only once, after resume, the player has switched to that URL.
        controller.pause().newIntent(started()).resume();
        waitFor(() -> ready(player) && player.player.getCurrentMediaItem().playbackProperties.uri.toString().equals(thumb("Euro News").stream_video_url));

        Configuration portrait = new Configuration(player.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Portrait gives the player view a fixed height instead of filling the screen.
        player.onConfigurationChanged(portrait);
        assertEquals(440, player.playerView.getLayoutParams().height); // 220dp at xhdpi
    }

    @After
    public void smartPlayer() {
        OtherPlayerModel.CURRENT_PLAYER = OtherPlayerModel.SMART_PLAYER;
    }

    @Test
    public void chosenJcPlayerPlaysPremiumThumbsAfterARestartWhileTrialOnesStayInExoVideoPlayer() {
        // The player choice is saved when made, so the restart below picks it up from there.
        HomeTest.choosePlayer(HomeTest.start(), "Android player");
        OtherPlayerModel.CURRENT_PLAYER = OtherPlayerModel.SMART_PLAYER; // a new process
        for (String guide : new String[]{SharedPreferenceManager.SHOWCASE_NAVIGATION_DRAWER, SharedPreferenceManager.SHOWCASE_SEARCH_ACTION, SharedPreferenceManager.SHOWCASE_PLAYER_SELECTION_MENU})
            SharedPreferenceManager.putBoolean(guide, true); // the home's guides were seen, the player's were not
        // The home's guides are marked as seen while the player's report guide is not, so the
        // first play shows it and it must be cancelled.
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, false);
        MainActivity home = HomeTest.start();
        assertEquals(OtherPlayerModel.ANDROID_PLAYER, OtherPlayerModel.CURRENT_PLAYER);
        String url = thumb("Euro News").stream_video_url;
        // ShadowMediaPlayer can prepare only a data source it has media info for. The info
        // registered here gives 2000 ms of duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // A tap on the premium thumb plays it in a JCVideoPlayerStandard inside the home window
        // rather than starting ExoVideoPlayer.
        HomeTest.tile(home, 1).performClick();
        assertTrue(HomeTest.cancelGuide(home)); // the report guide of the first play
        shadowOf(Looper.getMainLooper()).idle();
        JCVideoPlayerStandard jc = PlaylistsTest.find(home.getWindow().getDecorView(), JCVideoPlayerStandard.class);
        assertEquals(url, jc.url);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, jc.currentState);
        MediaPlayer media = jc.mediaPlayer;
        assertTrue(media.isPlaying());
        // The player's fullscreen button is hidden, as the assert requires.
        assertEquals(View.GONE, jc.fullscreenButton.getVisibility());
        // Back removes the embedded player from the window and releases its MediaPlayer, which
        // leaves it in the END state.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(PlaylistsTest.find(home.getWindow().getDecorView(), JCVideoPlayerStandard.class));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());

        // Tile 0 holds a trial thumb. It still starts ExoVideoPlayer, with the premium extra
        // false.
        HomeTest.tile(home, 0).performClick();
        Intent trial = shadowOf(home).getNextStartedActivity();
        assertEquals(ExoVideoPlayer.class.getName(), trial.getComponent().getClassName());
        assertFalse(trial.getBooleanExtra(ExoVideoPlayer.EXTRA_IS_PREMIUM, true));
    }

    @Test
    public void tokenChannelPlaysOnlyWithTheTokenItsTaskGot() throws Exception {
        ThumbModel thumb = thumb("Swift News");
        // With a wrong token password, fetching the token fails. The channel error text is shown
        // as a toast and no player is started.
        Live_Streams_Setting.swift_token_password = "wrong";
        open(thumb);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Live_Streams_Setting.channel_error_message, ShadowToast.getTextOfLatestToast());
        assertNull(started());

        Live_Streams_Setting.swift_token_password = "swift-pass";
        // The request log is cleared so the order of the next requests can be checked.
        TokenServer.requests.clear();
        open(thumb);
        Intent[] intent = new Intent[1];
        // The intent is captured in an array because the lambda can only write to an effectively
        // final variable.
        waitFor(() -> (intent[0] = started()) != null);
        String url = intent[0].getStringExtra(ExoVideoPlayer.EXTRA_STREAM_URL);
        assertEquals("http://127.0.0.1:8702/swift/9.m3u8?token=" + Live_Streams_Setting.swift_TokenData, url);
        ExoVideoPlayer player = open(intent[0]);
        waitFor(() -> ready(player));
        // The token is requested by POST first, and the playlist is then fetched with that token
        // as a query parameter.
        assertEquals("POST /swift/token", TokenServer.requests.get(0));
        assertEquals("GET /swift/9.m3u8?token=" + Live_Streams_Setting.swift_TokenData, TokenServer.requests.get(1));
    }

    @Test
    public void errorButtonRefreshesTheTokenOfTheUrl() throws Exception {
        // The stream URL carries a token the server rejects. The URL without a token and the
        // encode tag let the player fetch a new token.
        Intent intent = new Intent(app, ExoVideoPlayer.class)
                .putExtra(ExoVideoPlayer.EXTRA_STREAM_URL, "http://127.0.0.1:8702/swift/9.m3u8?token=expired")
                .putExtra(ExoVideoPlayer.EXTRA_WITHOUT_STREAM_ENCODE_URL, "http://127.0.0.1:8702/swift/9.m3u8")
                .putExtra(ExoVideoPlayer.EXTRA_ENCODE_TAG, Stream_Utils.SWIFT);
        ExoVideoPlayer player = open(intent);
        // The failed load shows the error button.
        waitFor(() -> player.errorButton.getVisibility() == View.VISIBLE);
        // The click fetches a new token, rebuilds streamUrl from the tokenless URL and hides the
        // error button once playback is ready.
        player.errorButton.performClick();
        waitFor(() -> ready(player));
        assertEquals("http://127.0.0.1:8702/swift/9.m3u8?token=" + Live_Streams_Setting.swift_TokenData, player.streamUrl);
        assertEquals(View.GONE, player.errorButton.getVisibility());
    }

    @Test
    public void urlOpenedFromAnotherAppPlays() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://127.0.0.1:8701/media/clip.mp4"), "video/mp4");
        // The manifest's intent filter resolves an ACTION_VIEW of a video URL to ExoVideoPlayer.
        assertEquals(ExoVideoPlayer.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ExoVideoPlayer player = open(view);
        waitFor(() -> ready(player));
        // The title is the last path segment without its extension. The trial text shows because
        // such a stream is not premium.
        assertEquals("clip", player.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, player.topTextView.getVisibility());
    }

    @Test
    public void localFileAsksForStoragePermissionThenPlays() throws Exception {
        File file = new File(app.getCacheDir(), "local.mp4");
        // A media file from the file host's root is copied into the app cache, so it is opened as
        // a file URI.
        Files.copy(FileHost.ROOT.resolve("media/clip.mp4"), file.toPath());
        ExoVideoPlayer player = open(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
        // A file URI makes the player request storage permission with code 111 and hold playback
        // until the result.
        assertEquals(111, request.requestCode);
        assertNotEquals(Player.STATE_READY, player.player.getPlaybackState());
        // The permission is granted in the shadow application before the result callback is
        // delivered.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        player.onRequestPermissionsResult(111, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ready(player));
        // After the grant, the file URI is played as the stream URL.
        assertEquals(Uri.fromFile(file).toString(), player.streamUrl);
    }
}
