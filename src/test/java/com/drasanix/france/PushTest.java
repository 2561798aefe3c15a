/*
 * Robolectric tests that hand notification payloads to OneSignal.openNotification and check which
 * activity starts next. Each test reads the application's started-activity queue through
 * started(), and each call pops the most recently started intent, so the order of the calls
 * decides which start is checked. Before every test, coldStart clears Project_Settings' two static
 * contexts. Tests that call home() first get the home screen's behaviour, and the others get the
 * cold-start path through CustomProgressPopup. idle() drains the main looper so that posted work
 * has run before the queue is read.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.popup.CustomProgressPopup;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.DataParsing_Utils;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An opened push notification, handed to the OneSignal stand-in, opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Put into the payload by streamThumb and expected back as the player intent's stream extra.
     */
    static final String STREAM = "http://127.0.0.1:8701/media/live/index.m3u8";
    /**
     * Expected back both as the data of the MainActivity intent and as the URL of the parsed
     * playlist entry.
     */
    static final String PLAYLIST = "http://127.0.0.1:8701/playlists/france.m3u";

    Application app;

    @Before
    public void coldStart() {
        // The tests without home() expect the progress screen first, so the static contexts an
        // earlier test's activity may have set are cleared here.
        app = RuntimeEnvironment.getApplication();
        Project_Settings.base_context = null;
        Project_Settings.context = null;
    }

    /**
     * A minimal video payload: mode "video" plus the name and URL that assertPlayer checks as
     * title and stream extras.
     */
    static JSONObject streamThumb() throws Exception {
        return new JSONObject().put("mode", "video").put("name", "Push News").put("stream_video_url", STREAM);
    }

    Intent started() {
        // Robolectric's queue pops the most recent start first and returns null once it is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    static void idle() {
        // Runs every task already queued on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen is up; what it started is dropped. */
    void home() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        while (started() != null) ;
    }

    /**
     * Expects the values streamThumb put in, so it only fits intents built from that payload.
     */
    static void assertPlayer(Intent intent) {
        assertEquals(ExoVideoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(STREAM, intent.getStringExtra(ExoVideoPlayer.EXTRA_STREAM_URL));
        assertEquals("Push News", intent.getStringExtra(ExoVideoPlayer.EXTRA_STREAM_TITLE));
    }

    @Test
    public void streamThumbOpensThePlayer() throws Exception {
        home();
        // With the home screen up, the push starts the player directly and notification mode is
        // left off.
        OneSignal.openNotification(streamThumb());
        idle();
        assertPlayer(started());
        assertFalse(com.drasanix.france.manager.NotificationOpenedManager.isNotificationMode);
    }

    @Test
    public void playlistOpensMainActivityWithIt() throws Exception {
        // No home() here, so the push arrives on a cold start.
        OneSignal.openNotification(new JSONObject().put("playlist_Name", "Push list").put("playlist_Url", PLAYLIST));
        Intent main = started(); // the last started: straight after the progress screen, without a settings load
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(PLAYLIST, main.getDataString());
        // NEW_TASK together with CLEAR_TASK makes MainActivity replace any task already running.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // The second pop returns the earlier start, the progress screen.
        assertEquals(CustomProgressPopup.class.getName(), started().getComponent().getClassName());
        // Starting MainActivity from this intent must put the pushed playlist first in its IPTV
        // list.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals("Push list", MainActivity.getIPTVList().get(0).getPlaylist_Name());
        assertEquals(PLAYLIST, MainActivity.getIPTVList().get(0).getPlaylist_Url());
    }

    @Test
    public void purchaseFlagIsStoredAndOutlivesTheNextSettingsLoad() throws Exception {
        home();
        // A payload carrying only the purchase flag, with no target to open.
        OneSignal.openNotification(new JSONObject().put("is_purchased_remove_ads", true));
        idle();
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.IS_PURCHASED_REMOVE_ADS, false));
        assertFalse(Ads_Utils.isAdsShown);
        // A purchase push reopens the home screen, not the update popup the settings hold.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Reparsing rebuilds the settings models; the checks after it confirm that the stored
        // purchase is applied again.
        DataParsing_Utils.dataParsing(app);
        assertTrue(Supports_Availability_Model.is_purchased_remove_ads);
        assertFalse(Ads_Utils.isAdsShown);
    }

    @Test
    public void coldStartOpensTheTargetFromTheProgressScreen() throws Exception {
        // Cold start: the push opens the progress screen first and turns notification mode on.
        OneSignal.openNotification(streamThumb());
        Intent progress = started();
        assertEquals(CustomProgressPopup.class.getName(), progress.getComponent().getClassName());
        assertTrue(com.drasanix.france.manager.NotificationOpenedManager.isNotificationMode);
        idle();
        // Nothing more starts on idle alone, because the target waits for the progress screen to
        // run.
        assertNull(started());
        CustomProgressPopup popup = Robolectric.buildActivity(CustomProgressPopup.class, progress).setup().get();
        // Advancing the main clock by 200 ms lets the popup's delayed work run, after which it has
        // started the player.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Intent player = shadowOf(popup).getNextStartedActivity();
        assertPlayer(player);
    }
}
