/*
 * Robolectric tests of YoutubeListPage and its YoutubeListFrame against local.YoutubeApiHost.
 * Before each test the host is started and the settings are reparsed. open finds a thumb by name
 * in the All Channels tab and builds the page with that thumb as its "extra_model" extra. Requests
 * run on background threads, so waitFor alternates real sleeps with advancing the main looper
 * until a condition holds or time runs out. The tests cover the first page and the load of the
 * next one, the word filter, a list replaced by a search, a failed request, and the tap that opens
 * the YouTube app or else the web page.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.frames.YoutubeListFrame;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.models.youtube.YoutubeApi;
import com.drasanix.france.models.youtube.YoutubeDetailModel;
import com.drasanix.france.pages.YoutubeListPage;
import com.drasanix.france.utils.DataParsing_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import local.YoutubeApiHost;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    @Before
    public void setUp() throws Exception {
        YoutubeApiHost.start();
        // The settings must be parsed before open, which looks up thumbs in the All Channels tab.
        DataParsing_Utils.dataParsing(RuntimeEnvironment.getApplication());
    }

    static YoutubeListFrame open(String thumbName) {
        ThumbModel thumb = null;
        for (ThumbModel t : Thumblist_Settings.findThumbByName("All Channels").thumbList) {
            // The last match wins; with no match the thumb stays null and the page gets a null
            // extra.
            if (t.name.equals(thumbName)) thumb = t;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeListPage.class).putExtra("extra_model", thumb);
        // Returns the page's frame, which holds the adapter, the recycler view and the status
        // text.
        return Robolectric.buildActivity(YoutubeListPage.class, intent).setup().get().frame;
    }

    /** Runs the main looper until done holds; the requests run on background threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 20 ms sleep plus 20 ms of looper time, roughly 10 s of wall time,
        // because results are posted from other threads.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test when the rounds ran out before the condition held.
        assertTrue(done.getAsBoolean());
    }

    static List<String> titles(YoutubeListFrame frame) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's list, that is, what is shown after any filter, not frame.videos.
        for (YoutubeDetailModel video : frame.adapter.mPlaylistVideos) titles.add(video.get_VIDEO_TITLE());
        return titles;
    }

    @Test
    public void keywordThumbShowsFirstPageAndLastRowLoadsTheNext() throws Exception {
        YoutubeListFrame frame = open("Football Search");
        waitFor(() -> frame.adapter.getItemCount() > 0);
        // The first page holds 10 videos.
        assertEquals(10, frame.adapter.getItemCount());
        View first = frame.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Football Cup Final Highlights", ((TextView) first.findViewById(R.id.txt_Title)).getText());
        assertEquals("10:25", ((TextView) first.findViewById(R.id.txt_time)).getText());
        // Duration is shown as minutes and seconds and the view count with thousands separators.
        assertEquals("12,500,300", ((TextView) first.findViewById(R.id.txt_total_view)).getText());
        YoutubeDetailModel classic = frame.videos.get(5), live = frame.videos.get(6);
        // Past an hour the duration gains an hours field; a live video shows "Live" with a view
        // count of "0".
        assertEquals("02:03:00", classic.get_VIDEO_DURATION());
        assertEquals("Live", live.get_VIDEO_DURATION());
        assertEquals("0", live.get_VIDEO_VIEW_COUNT());
        // An empty status text means no error and no retry prompt.
        assertEquals("", frame.statusText.getText().toString());

        // Showing the last row, index 9, loads the next page, which adds four videos for 14.
        frame.recyclerView.scrollToPosition(9);
        waitFor(() -> frame.adapter.getItemCount() == 14);
        // The search also finds a video whose description alone holds the keyword.
        assertEquals("Goalkeeper Training Session", titles(frame).get(12));
        // A null token after the second page means no further pages are requested.
        assertNull(frame.videos.getNextPageToken());
        assertFalse(((YoutubeListPage) frame.getActivity()).swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void searchViewFilterKeepsTitlesWithEveryWord() throws Exception {
        YoutubeListFrame frame = open("Travel Playlist");
        waitFor(() -> frame.adapter.getItemCount() == 10);
        ((YoutubeListPage) frame.getActivity()).searchView.setQuery("guide TRAVEL", false);
        waitFor(() -> frame.adapter.getItemCount() < 10);
        assertEquals(List.of("Paris in One Day: Travel Guide", "Corsica Island Travel Guide"), titles(frame));
    }

    @Test
    public void pageOfAListReplacedByASearchIsNotAnnouncedToTheNewAdapter() throws Exception {
        YoutubeListFrame frame = open("Football Search");
        waitFor(() -> frame.adapter.getItemCount() > 0);
        frame.onQueryTextChange("Fin"); // typed on before its page came
        frame.onQueryTextChange("Final");
        // The adapter is captured after both queries; the observer records any insert that reaches
        // past its item count, which a late page of the earlier list would cause.
        RecyclerView.Adapter<?> adapter = frame.adapter;
        List<String> beyondTheList = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (start + count > adapter.getItemCount()) beyondTheList.add(start + "+" + count);
            }
        });
        waitFor(() -> adapter.getItemCount() > 0);
        // One more idle runs any late posts before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), beyondTheList);
    }

    @Test
    public void failedRequestShowsTryAgain() throws Exception {
        // A wrong key makes the API request fail.
        YoutubeApi.YOUTUBE_API_KEY = "wrong-key";
        YoutubeListFrame frame = open("Football Search");
        // The failure shows "Try Again" in the status text and leaves the list empty.
        waitFor(() -> frame.statusText.getText().toString().equals("Try Again"));
        assertEquals(0, frame.adapter.getItemCount());
    }

    @Test
    public void tapOnVideoOpensYoutubeAppOrElseWebPage() throws Exception {
        YoutubeListFrame frame = open("Football Search");
        waitFor(() -> frame.adapter.getItemCount() > 0);
        View logo = frame.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_Real_Logo);
        logo.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric records the start even though nothing resolves it, so the first tap asks for
        // the YouTube app's URI.
        assertEquals(Uri.parse("vnd.youtube:yt000000019"), started.getData());

        // Without the YouTube app the web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=yt000000019"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With a browser registered for the web URL and activity checks on, the vnd.youtube start
        // cannot resolve, so the next tap falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        logo.performClick();
        assertEquals(web.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }
}
