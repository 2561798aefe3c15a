/*
 * Prints what the app shows at launch. It starts the local file, YouTube API and token servers,
 * sets up MainActivity, and lists each tab's thumb titles. Optional system properties then tap a
 * named thumb and describe the screen it opens, or hand OneSignal a notification payload and
 * report the intent that follows.
 */
package com.drasanix.france;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.adapter.thumb.ThumbAdapter;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.player.ExoVideoPlayer;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command: launches the launcher activity on Robolectric and prints what it shows.
 * mvn -B -q test -Dtest=AppStart
 * With -Dopen='Thumb name' it then taps that thumb of All Channels and prints the screen it opens.
 * With -Dpush='{...}' it then hands the push stand-in an opened notification with that payload and prints what opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        local.FileHost.start();
        local.YoutubeApiHost.start();
        local.TokenServer.start();
        // try-with-resources closes the activity controller once everything below has run.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.selectTab(tabs.getTabAt(i));
                // The grid is looked up again after each tab change. It is measured and laid out
                // by hand at 1080 by 4000 so it creates item views to read.
                RecyclerView grid = activity.findViewById(R.id.thumb_recycler_view);
                grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 1080, 4000);
                StringBuilder names = new StringBuilder();
                for (int j = 0; j < grid.getChildCount(); j++) {
                    TextView title = grid.getChildAt(j).findViewById(R.id.txt_Title);
                    // Children without a txt_Title view are printed as [ad].
                    names.append(j == 0 ? "" : ", ").append(title != null ? title.getText() : "[ad]");
                }
                System.out.println("Tab [" + tabs.getTabAt(i).getText() + "]: " + names);
            }
            if (System.getProperty("open") != null) open(activity, System.getProperty("open"));
            if (System.getProperty("push") != null) {
                // The property must hold valid JSON, or JSONObject throws and the run fails.
                OneSignal.openNotification(new JSONObject(System.getProperty("push")));
                shadowOf(Looper.getMainLooper()).idle();
                // Only the next started activity is printed: its short class name and extras, or
                // else its action and data when it names no component.
                Intent opened = shadowOf(activity).getNextStartedActivity();
                System.out.println("Push opened: " + (opened == null ? "nothing" : opened.getComponent() != null
                        ? opened.getComponent().getShortClassName() + " " + opened.getExtras() : opened.getAction() + " " + opened.getData()));
            }
        }
    }

    /** Taps the thumb, waits for the screen it opens, builds it and prints its texts (and a player's state). */
    static void open(MainActivity activity, String name) throws Exception {
        // The player's first-use guides count as seen, so that it starts the stream at once.
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, true);
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, true);
        // Only the All Channels list is searched. Every thumb whose name matches exactly is opened
        // through a new adapter over that list.
        List<ThumbModel> all = Thumblist_Settings.findThumbByName(Thumblist_Settings.ALL_CHANNELS).thumbList;
        for (int i = 0; i < all.size(); i++) if (all.get(i).name.equals(name)) new ThumbAdapter(activity, all).openItem(i);
        Intent opened = null;
        // Polls up to 250 times. Each step advances the looper clock 20 ms and sleeps 20 ms of
        // real time, so work on other threads can post back, giving about 5 s of each at most.
        for (int i = 0; i < 250 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Opened: " + (opened == null ? "nothing" : opened));
        // An intent without a component, such as an implicit view intent, is only printed, not
        // built.
        if (opened == null || opened.getComponent() == null) return;
        // The target activity is built from the class name in the intent, with that same intent,
        // and set up through create, start and resume.
        Activity screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        // A player screen is polled until its playback state is 3, the READY entry of the names
        // below, for at most 150 steps. Any other screen waits all 150 steps.
        for (int i = 0; i < 150 && !(screen instanceof ExoVideoPlayer && ((ExoVideoPlayer) screen).player.getPlaybackState() == 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " shows:" + texts);
        if (screen instanceof ExoVideoPlayer) {
            ExoVideoPlayer player = (ExoVideoPlayer) screen;
            // The array is indexed by playback state, so states 1 to 4 print IDLE to ENDED, and
            // index 0 is empty.
            System.out.println("Player: " + player.streamUrl + " state " + new String[]{"", "IDLE", "BUFFERING", "READY", "ENDED"}[player.player.getPlaybackState()]);
        }
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE together with its whole subtree. It
     * appends each non-empty TextView's text, including subclasses such as buttons, in brackets in
     * tree order.
     */
    static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append(" [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
