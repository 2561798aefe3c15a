/*
 * Robolectric tests for adding and managing playlists, checked through MainActivity's tabs and
 * saved list. Playlists are added by web URL, by a picked file, or by a scanned QR code, and
 * loading them is asynchronous. The add popups run as separate activities, so openAddPopup and
 * returnResult pass their intents and results across by hand. waitFor then pumps the main looper
 * until the tabs show the loaded groups. The tests share static state (SharedPreferenceManager,
 * MainActivity.getIPTVList, Thumblist_Settings) and read it directly to check what was stored and
 * parsed.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.jplaylistparser.parser.PlaylistParser;
import com.drasanix.france.jplaylistparser.playlist.PlaylistEntry;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.IPTVModel;
import com.drasanix.france.models.PlaylistDetailModel;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.popup.InputUrlBoxPopup;
import com.drasanix.france.popup.QRCodeViewerPopup;
import com.drasanix.france.popup.QRcodeScannerPopup;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    /**
     * Playlist served by the local file host; tests expect this exact string as the stored
     * playlist URL.
     */
    static final String FRANCE = "http://127.0.0.1:8701/playlists/france.m3u";

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, because the playlists the activities load are
        // fetched from it.
        local.FileHost.start();
        // Marks these showcase guides as already seen so their overlays do not catch the clicks
        // the tests make. SHOWCASE_ADD_PLAYLIST_QR_CODE_FAB is not in the list, and the guide test
        // depends on that.
        for (String guide : new String[]{SharedPreferenceManager.SHOWCASE_NAVIGATION_DRAWER, SharedPreferenceManager.SHOWCASE_SEARCH_ACTION, SharedPreferenceManager.SHOWCASE_PLAYER_SELECTION_MENU, SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST, SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST_URL_FAB,
                SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST_FILE_FAB, SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER,
                SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER_ICON, SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_DELETE,
                SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_QR_CODE})
            SharedPreferenceManager.putBoolean(guide, true);
    }

    /**
     * Polls at most 200 times with a 25 ms sleep, about five seconds in all. Each round idles the
     * main looper so UI work posted by background loading runs. The final assert fails the test if
     * the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Tab texts in display order, read from the activity's TabLayout.
     */
    static List<String> tabs(MainActivity activity) {
        TabLayout tabLayout = activity.tabLayout;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) names.add(tabLayout.getTabAt(i).getText().toString());
        return names;
    }

    /**
     * One "name url" string per thumb in the named tab, taken from Thumblist_Settings rather than
     * from the views. An entry without a title shows up with its URL as its name, as
     * filePlaylistIsAdded expects.
     */
    static List<String> channels(String tab) {
        List<String> names = new ArrayList<>();
        for (ThumbModel thumb : Thumblist_Settings.findThumbByName(tab).thumbList) names.add(thumb.name + " " + thumb.stream_video_url);
        return names;
    }

    /** Opens the add-by-URL or add-by-file popup from the main screen's buttons. */
    static InputUrlBoxPopup openAddPopup(MainActivity activity, int fab, String mode) {
        // The first click opens the add menu; the second picks the URL or file button passed in as
        // fab.
        activity.findViewById(R.id.fab_Add_Playlist).performClick();
        activity.findViewById(fab).performClick();
        // Robolectric only records the intent started for a result, so the popup is built from
        // that intent and the mode extra is checked first.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(mode, intent.getStringExtra(InputUrlBoxPopup.EXTRA_MODE));
        return Robolectric.buildActivity(InputUrlBoxPopup.class, intent).setup().get();
    }

    /**
     * Robolectric does not route one activity's result to another, so the popup's recorded result
     * code and intent are fed into MainActivity here. The popup must already be finishing, which
     * the assert checks.
     */
    static void returnResult(MainActivity activity, InputUrlBoxPopup popup) {
        assertTrue(popup.isFinishing());
        shadowOf(activity).receiveResult(new Intent(activity, InputUrlBoxPopup.class), shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
    }

    @Test
    public void m3uPlaylistByUrlBecomesTabsPerGroupAndCountry() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InputUrlBoxPopup popup = openAddPopup(activity, R.id.fab_Playlist_Url, InputUrlBoxPopup.WEB);
        // Spaces around the URL test trimming; the stored URL checked at the end has none.
        popup.urlField.setText(" " + FRANCE + " ");
        popup.nameField.setText("France");
        popup.yesButton.performClick();
        returnResult(activity, popup);
        // Loading is asynchronous, so the test waits for a tab that only the loaded playlist adds
        // before it checks the full order.
        waitFor(() -> tabs(activity).contains("Belgium"));
        assertEquals(List.of("Favorite", "All Channels", "News", "France", "Sport", "Belgium", "Movies"), tabs(activity));
        assertEquals("All Channels", activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition()).getText());
        // The selected All Channels tab lists four channels.
        assertEquals(4, activity.currentFrame.adapter.getItemCount());
        // The same two channels appear under both the News group tab and the France tab.
        assertEquals(List.of("France Info Live http://127.0.0.1:8701/media/live/index.m3u8", "Meteo France http://127.0.0.1:8701/media/clip.mp4"), channels("News"));
        assertEquals(List.of("France Info Live http://127.0.0.1:8701/media/live/index.m3u8", "Meteo France http://127.0.0.1:8701/media/clip.mp4"), channels("France"));
        assertEquals("http://127.0.0.1:8701/images/banner.png", Thumblist_Settings.findThumbByName("Sport").thumbList.get(0).thumbnail_url);
        assertEquals("France", MainActivity.getIPTVList().get(0).getPlaylist_Name());
        assertEquals(FRANCE, MainActivity.getIPTVList().get(0).getPlaylist_Url());
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and pre-order: a matching view is returned before its children are searched,
        // and null comes back when nothing in the tree matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void firstUseShowsTheGuideWhoseTargetOpensTheQrScanner() throws Exception {
        // visible() attaches the window, which the guide overlay needs before it can be found
        // under the decor view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Clears activities started during setup, so the null check below sees only what the QR
        // button started.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.fab_Add_Playlist).performClick();
        activity.findViewById(R.id.fab_Playlist_Qr_Code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On first use the QR button shows its guide instead of starting the scanner.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TapTargetView guide = find(activity.getWindow().getDecorView(), TapTargetView.class);
        // The guide's listener is a private field, so it is read by reflection and onTargetClick
        // is called directly, in place of a tap on the highlighted target.
        Field listener = TapTargetView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((TapTargetView.Listener) listener.get(guide)).onTargetClick(guide);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QRcodeScannerPopup.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping the target records the guide as seen, so the next click opens the scanner at
        // once.
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST_QR_CODE_FAB, false));
        activity.findViewById(R.id.fab_Playlist_Qr_Code).performClick();
        assertEquals(QRcodeScannerPopup.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrInvalidUrlIsRefused() {
        // The popup is built directly in WEB mode, without MainActivity.
        InputUrlBoxPopup popup = Robolectric.buildActivity(InputUrlBoxPopup.class,
                new Intent().putExtra(InputUrlBoxPopup.EXTRA_MODE, InputUrlBoxPopup.WEB)).setup().get();
        // Whitespace alone counts as empty. Text that is not a URL gets a different error, and the
        // popup stays open in both cases.
        popup.urlField.setText("   ");
        popup.yesButton.performClick();
        assertEquals("URL must not be empty.", popup.urlLayout.getError().toString());
        popup.urlField.setText("not a playlist link");
        popup.yesButton.performClick();
        assertEquals("Invalid URL", popup.urlLayout.getError().toString());
        assertFalse(popup.isFinishing());
    }

    @Test
    public void filePlaylistIsAdded() throws Exception {
        // The content URI is registered on the shadow resolver, so opening it returns the PLS text
        // below.
        Uri file = Uri.parse("content://com.android.providers.downloads.documents/document/radio.pls");
        // Two PLS entries: the first has a title, the second has none.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(file, new ByteArrayInputStream(
                "[playlist]\nFile1=http://127.0.0.1:8701/media/clip.mp4\nTitle1=Radio Clip\nLength1=120\nFile2=http://127.0.0.1:8701/media/live/index.m3u8\nNumberOfEntries=2\nVersion=2\n"
                        .getBytes(StandardCharsets.UTF_8)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InputUrlBoxPopup popup = openAddPopup(activity, R.id.fab_Playlist_File, InputUrlBoxPopup.LOCAL);
        // In LOCAL mode the URL field is disabled, and the file comes from the chooser.
        assertFalse(popup.urlField.isEnabled());
        popup.fileChooserButton.performClick();
        Intent chooser = shadowOf(popup).getNextStartedActivityForResult().intent;
        // The chooser wraps an ACTION_GET_CONTENT intent in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Simulates the picker returning the registered file URI.
        shadowOf(popup).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        popup.yesButton.performClick();
        returnResult(activity, popup);
        // The PLS file has no groups, so only the two fixed tabs remain.
        waitFor(() -> tabs(activity).equals(List.of("Favorite", "All Channels")));
        assertEquals(List.of("Radio Clip http://127.0.0.1:8701/media/clip.mp4",
                "http://127.0.0.1:8701/media/live/index.m3u8 http://127.0.0.1:8701/media/live/index.m3u8"), channels("All Channels"));
        // For a file playlist, the content URI string is stored as its URL.
        assertEquals(file.toString(), MainActivity.getIPTVList().get(0).getPlaylist_Url());
    }

    @Test
    public void byteOrderMarkIsNoEntry() {
        // A byte order mark before the header must not produce an extra entry, so exactly one
        // entry with its title is expected.
        List<PlaylistEntry> entries = PlaylistParser.parse("\uFEFF#EXTM3U\n#EXTINF:-1 group-title=\"Local B\",Local Trois\nhttp://127.0.0.1:8701/media/clip.mp4\n").getPlaylistEntries();
        assertEquals(1, entries.size());
        assertEquals("Local Trois", entries.get(0).get(PlaylistEntry.TITLE));
    }

    @Test
    public void scannedUrlOpensMainActivityWithThePlaylist() throws Exception {
        // On setup the scanner popup starts the barcode capture activity for a result.
        QRcodeScannerPopup scanner = Robolectric.buildActivity(QRcodeScannerPopup.class).setup().get();
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", capture.getComponent().getClassName());
        // Simulates a scan whose text is the playlist URL.
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, FRANCE));
        Intent main = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the intent the scanner started, which carries the scanned
        // playlist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> tabs(activity).contains("Movies"));
        // No name was entered, so the stored name is the file-name part of the scanned URL.
        assertEquals("france.m3u", MainActivity.getIPTVList().get(0).getPlaylist_Name());
    }

    /**
     * A saved-playlist model with only a name and a URL set.
     */
    static IPTVModel playlist(String name, String url) {
        IPTVModel iptvModel = new IPTVModel();
        iptvModel.setPlaylist_Name(name);
        iptvModel.setPlaylist_Url(url);
        return iptvModel;
    }

    /**
     * Opens the playlists dialog from the menu. It then climbs two parents from a row's icon view
     * to reach the RecyclerView, so at least one playlist must be saved.
     */
    static RecyclerView savedList(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_playlists);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.playlistDialog.findViewById(R.id.txt_Iptv_Icon).getParent().getParent();
    }

    @Test
    public void deletedPlaylistLeavesTheSavedList() throws Exception {
        // Radio is what remains after row 0 is deleted, so row 0 shows France.
        MainActivity.savePlaylist(playlist("Radio", "http://127.0.0.1:8701/playlists/radio.pls"));
        MainActivity.savePlaylist(playlist("France", FRANCE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tabs(activity).contains("Movies"));
        RecyclerView list = savedList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btn_Delete).performClick();
        assertEquals(1, MainActivity.getIPTVList().size());
        assertEquals("Radio", MainActivity.getIPTVList().get(0).getPlaylist_Name());
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting the loaded playlist drops its tabs, leaving only the two fixed ones.
        waitFor(() -> tabs(activity).equals(List.of("Favorite", "All Channels")));
    }

    @Test
    public void unreadablePlaylistKeepsTheChannelsAndTellsTheFormats() throws Exception {
        // An HTML page saved as a playlist, which the parser cannot read.
        MainActivity.savePlaylist(playlist("Page", "http://127.0.0.1:8701/web/guide.html"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Captured before loading ends, so the last assert can show the failed load left the tabs
        // unchanged.
        List<String> settingsTabs = tabs(activity);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The failure toast is PlaylistDetailModel.playlist_message.
        assertEquals(PlaylistDetailModel.playlist_message, ShadowToast.getTextOfLatestToast());
        assertEquals(settingsTabs, tabs(activity));
    }

    @Test
    public void urlThatIsNoPlaylistLeavesThePreviousOneCurrentAlsoAfterARestart() throws Exception {
        MainActivity.savePlaylist(playlist("France", FRANCE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tabs(activity).contains("Movies"));
        InputUrlBoxPopup popup = openAddPopup(activity, R.id.fab_Playlist_Url, InputUrlBoxPopup.WEB);
        popup.urlField.setText("http://127.0.0.1:8701/web/guide.html");
        popup.yesButton.performClick();
        returnResult(activity, popup);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The unreadable URL is not added; only the earlier playlist stays saved.
        assertEquals(List.of(FRANCE), urls());
        assertTrue(tabs(activity).contains("Movies"));

        // A fresh activity reads the same stored list and loads the earlier playlist again.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tabs(restarted).contains("Movies"));
        assertEquals(List.of(FRANCE), urls());
    }

    /**
     * URLs of the saved playlists, in list order.
     */
    static List<String> urls() {
        List<String> urls = new ArrayList<>();
        for (IPTVModel iptvModel : MainActivity.getIPTVList()) urls.add(iptvModel.getPlaylist_Url());
        return urls;
    }

    @Test
    public void qrViewerRendersThePlaylistUrl() throws Exception {
        MainActivity.savePlaylist(playlist("France", FRANCE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The QR button on the first saved row starts the viewer with the playlist URL as an
        // extra.
        savedList(activity).getChildAt(0).findViewById(R.id.btn_Qr_Code).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FRANCE, intent.getStringExtra(QRCodeViewerPopup.EXTRA_IPTV_URL));
        QRCodeViewerPopup viewer = Robolectric.buildActivity(QRCodeViewerPopup.class, intent).setup().get();
        // Reads the viewer's bitmap and decodes it with ZXing's QRCodeReader. The decoded text
        // must equal the URL, so the code was rendered correctly from end to end.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The pixels are read row by row into a width × height array with a stride of one width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(FRANCE, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }
}
