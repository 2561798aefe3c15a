/*
 * Robolectric tests that open items from the home grid's All Channels tab and check the page each
 * one starts: SatelliteDetailPage for satellite thumbs and BrowserPage for website thumbs.
 * startHost starts local.FileHost before each test so that thumbs whose satellite text or page
 * lies at a local URL can be fetched. open drives the home screen through HomeTest.start, then
 * polls until an activity starts or a toast appears. pageData builds the started page, checks its
 * title in two places and returns the description text.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.pages.SatelliteDetailPage;
import com.drasanix.france.popup.AboutPopup;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Satellite page and in-app browser, opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class SatelliteTest {

    /**
     * JUnit makes a new instance for each test method, so this is read afresh per test.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startHost() throws Exception {
        // Must run before open, because the M6 thumb's text and the TV Guide page are fetched from
        // this host.
        local.FileHost.start();
    }

    /** Taps the thumb in the All Channels grid and waits for a started page (a download may run first). */
    Intent open(String name, ThumbModel extra) throws InterruptedException {
        MainActivity activity = HomeTest.start();
        // Selecting the tab by its visible text makes currentFrame show the All Channels thumbs.
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++)
            if ("All Channels".contentEquals(activity.tabLayout.getTabAt(i).getText())) activity.tabLayout.selectTab(activity.tabLayout.getTabAt(i));
        // This is the adapter's own list, so inserting extra at index 0 adds a thumb that the
        // settings do not hold.
        List<ThumbModel> thumbs = activity.currentFrame.adapter.thumbList;
        if (extra != null) thumbs.add(0, extra);
        // indexOf gives -1 for a name not in the list, so callers pass names the tab shows or
        // supply them through extra.
        activity.currentFrame.adapter.openItem(StartTest.names(thumbs).indexOf(name));
        // Up to 200 rounds of 25 ms, about 5 s, because a satellite download runs off the main
        // thread before any page starts.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            // A toast ends the wait as well; with no started activity it returns null, which the
            // unreachable-URL test relies on.
            if (started != null || ShadowToast.getLatestToast() != null) return started;
            Thread.sleep(25);
        }
        // Also null when nothing starts and no toast shows within the rounds.
        return null;
    }

    String pageData(Intent intent, String title) {
        assertEquals(SatelliteDetailPage.class.getName(), intent.getComponent().getClassName());
        SatelliteDetailPage page = Robolectric.buildActivity(SatelliteDetailPage.class, intent).setup().get();
        assertEquals(title, page.getSupportActionBar().getTitle());
        assertEquals(title, ((TextView) page.findViewById(R.id.txt_Title)).getText().toString());
        // Only the description is returned, after the title has been checked in the action bar and
        // in txt_Title.
        return ((TextView) page.findViewById(R.id.txt_Description)).getText().toString();
    }

    @Test
    public void inlineSatelliteDataOpensThePage() throws Exception {
        // Inline satellite data gives these lines with no trailing newline, unlike the downloaded
        // M6 text below.
        assertEquals("Satellite: Eutelsat 5 West B\nFrequency: 11096 H\nSymbol rate: 29500\nFEC: 2/3",
                pageData(open("TF1 Satellite", null), "TF1 Satellite"));
    }

    @Test
    public void drawerListsItsItemsAndOneOpensItsTarget() throws Exception {
        SatelliteDetailPage page = Robolectric.buildActivity(SatelliteDetailPage.class, open("TF1 Satellite", null)).setup().get();
        Menu drawer = ((NavigationView) page.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.nav_about).isVisible());
        drawer.performIdentifierAction(R.id.nav_about, 0);
        Intent started;
        // Pops starts until one is for AboutPopup and skips the others; null means the item
        // started no About screen.
        do started = shadowOf(app).getNextStartedActivity(); while (started != null && !AboutPopup.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
    }

    @Test
    public void satelliteUrlIsDownloadedIntoThePage() throws Exception {
        assertEquals("Satellite: Eutelsat 5 West B\nFrequency: 11054 V\nSymbol rate: 29950\nFEC: 2/3\nEncryption: Viaccess\n",
                pageData(open("M6 Satellite", null), "M6 Satellite"));
    }

    @Test
    public void unreachableSatelliteUrlIsToasted() throws Exception {
        ThumbModel thumb = new ThumbModel();
        // The satellite URL points at a port the file host does not serve, so the download fails.
        thumb.parsing(new JSONObject("{\"id\":9,\"name\":\"Gone\",\"mode\":\"satellite\",\"satellite_url\":\"http://127.0.0.1:1/satellite/m6.txt\"}"));
        // Null shows that the wait ended on the toast and not on a started page.
        assertNull(open("Gone", thumb));
        assertEquals(app.getString(R.string.satellite_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void websiteThumbOpensBrowserOnItsUrl() throws Exception {
        Intent intent = open("TV Guide", null);
        assertEquals(BrowserPage.class.getName(), intent.getComponent().getClassName());
        BrowserPage page = Robolectric.buildActivity(BrowserPage.class, intent).setup().get();
        assertEquals("TV Guide", page.getSupportActionBar().getTitle());
        // The WebView shadow records the URL of the last load call.
        assertEquals("http://127.0.0.1:8701/web/guide.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The click has no assertion; the test only needs it to run without throwing.
        page.findViewById(R.id.btn_menu).performClick();
    }
}
