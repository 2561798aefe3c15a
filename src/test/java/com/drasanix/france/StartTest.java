/*
 * Robolectric tests of start-up: the tabs and thumbs that MainActivity builds from its settings,
 * the parsing rules of Thumblist_Settings, purchase flags kept across a reparse, and the crash
 * handler's path to CrashReportActivity and its mail intent. Thumblist_Settings keeps static
 * state, so the tests that parse it directly call reset first. names maps thumbs to their names in
 * list order and is shared with SatelliteTest, where its indexes serve as adapter positions.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.utils.DataParsing_Utils;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Order is kept, so an index here equals the thumb's position in the adapter.
     */
    static List<String> names(List<ThumbModel> thumbs) {
        List<String> names = new ArrayList<>();
        for (ThumbModel thumb : thumbs) names.add(thumb.name);
        return names;
    }

    @Test
    public void startShowsTabsAndThumbsOfTheSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Favorite", tabs.getTabAt(0).getText());
        assertEquals("All Channels", tabs.getTabAt(1).getText());
        assertEquals("News", tabs.getTabAt(2).getText());
        // Six tabs are built, and position 2, News, is selected at start, so the adapter holds the
        // news channels and not Favorite's.
        assertEquals(6, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(List.of("France Info", "Euro News", "Planet News", "Diltv News", "Swift News"),
                names(activity.currentFrame.adapter.thumbList));
    }

    @Test
    public void parsingDropsIncompleteThumbsAndBuildsSyntheticTabs() throws Exception {
        // Clears the static lists and the override lock that the test below checks.
        Thumblist_Settings.reset();
        // Three thumbs test the rules: a website without website_url, a mode the parser does not
        // know, and a top-level "sub" that is not an object.
        Thumblist_Settings.parsing(new JSONObject("{\"all_Channels_Tab_Name\":\"Everything\",\"cat\":{\"id\":5,\"name\":\"Cat\",\"sub\":{"
                + "\"a\":{\"id\":2,\"name\":\"Site\",\"mode\":\"website\",\"website_url\":\"http://127.0.0.1/\"},"
                + "\"b\":{\"id\":1,\"name\":\"No url\",\"mode\":\"website\"},"
                + "\"c\":{\"id\":3,\"name\":\"Unknown mode\",\"mode\":\"radio\",\"stream_video_url\":\"http://127.0.0.1/s\"}}},"
                + "\"sub\":\"not an object\"}")); // stops the walk but keeps the tabs found so far
        // Favorite and the all-channels tab, named here by all_Channels_Tab_Name, come before the
        // parsed categories.
        assertEquals(List.of("Favorite", "Everything", "Cat"), names(Thumblist_Settings.thumb_List));
        // The synthetic Favorite tab gets id -2.
        assertEquals(-2, (int) Thumblist_Settings.thumb_List.get(0).id);
        // The lookup ignores case: "everything" finds "Everything".
        ThumbModel all = Thumblist_Settings.findThumbByName("everything");
        // The all-channels tab gathers the category's thumbs except the website without a URL.
        assertEquals(List.of("Site", "Unknown mode"), names(all.thumbList));
        // The unknown mode "radio" is read as VIDEO, so that thumb is kept.
        assertEquals(ThumbModel.VIDEO, all.thumbList.get(1).mode);
        assertTrue(Thumblist_Settings.thumb_List.get(0).thumbList.isEmpty());
    }

    @Test
    public void overrideFalseKeepsLaterParsingsOutUntilReset() throws Exception {
        Thumblist_Settings.reset();
        // is_override false locks the values, so the next parse's 60 is ignored and 120 stays
        // until reset.
        Thumblist_Settings.parsing(new JSONObject("{\"is_override\":false,\"thumb_width\":120}"));
        Thumblist_Settings.parsing(new JSONObject("{\"thumb_width\":60}"));
        assertEquals(120, Thumblist_Settings.thumb_width);
        Thumblist_Settings.reset();
        Thumblist_Settings.parsing(new JSONObject("{\"thumb_width\":60}"));
        assertEquals(60, Thumblist_Settings.thumb_width);
    }

    @Test
    public void storedPurchaseSurvivesReparse() {
        // Building MainActivity runs the first settings load, so the purchase flags start out
        // false.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(Supports_Availability_Model.is_purchased_cast);
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.IS_PURCHASED_CAST, true);
        DataParsing_Utils.dataParsing(RuntimeEnvironment.getApplication());
        // The stored true is applied again on reparse, while purchase flags that were not stored
        // stay false.
        assertTrue(Supports_Availability_Model.is_purchased_cast);
        assertFalse(Supports_Availability_Model.is_purchased_other_player);
    }

    @Test
    public void uncaughtExceptionOpensCrashReport() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // MainActivity installs HandleAppCrash as the default handler for uncaught exceptions.
        assertTrue(handler instanceof HandleAppCrash);
        // exit is overridden as empty so the test keeps running after the handler has started the
        // report.
        new HandleAppCrash(activity, CrashReportActivity.class) {
            @Override
            protected void exit() {
            }
        }.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), started.getComponent().getClassName());
        // The stack trace extra carries the exception's message.
        assertTrue(started.getStringExtra(HandleAppCrash.EXTRA_STACK_TRACE).contains("boom"));
        CrashReportActivity report = Robolectric.buildActivity(CrashReportActivity.class, started).setup().get();
        report.findViewById(R.id.btn_Yes).performClick();
        Intent mail = Shadows.shadowOf(report).getNextStartedActivity();
        // The Yes button starts a chooser, and the mail intent itself lies in its EXTRA_INTENT.
        Intent inner = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner intent is a mailto URI for the app's error address.
        assertEquals("mailto:errors@drasanix.example", inner.getDataString());
    }
}
