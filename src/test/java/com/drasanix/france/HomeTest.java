/*
 * Robolectric tests of the home screen. Each test builds MainActivity through start(), which
 * clears the queue of started activities so later checks see only what the test itself triggers.
 * Helpers lay out the shown grid to reach tile views, drive a tile's long-press menu, pick an
 * entry in the player menu and fill the password dialog, idling the main looper so posted UI work
 * runs before the asserts. Tests that call start() a second time rely on Thumblist_Settings and
 * SharedPreferenceManager keeping their state, which models a restart. PaidTest and PlayerTest
 * reuse these static helpers.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.frames.ThumbListFrame;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.popup.AboutPopup;
import com.drasanix.france.utils.DataParsing_Utils;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The home screen, past the update offer it opens at start. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup already queued an activity start. Clearing the queue means a later
        // getNextStartedActivity returns only starts made by the test, so checks such as the
        // assertNull after a folder tap or a wrong password stay meaningful.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** The tile of the shown grid at the position, laid out. */
    static View tile(MainActivity activity, int position) {
        // shownFrame is the frame on screen. It can be a sub-list opened from a tile rather than
        // currentFrame.
        RecyclerView grid = activity.shownFrame().recyclerView;
        // A RecyclerView creates no view holders until it is measured and laid out. Exact specs of
        // 1080 by 4000 pixels give the grid room for the tiles the tests use. Without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        // A position outside the laid-out area has no holder, so the call fails with a
        // NullPointerException rather than returning null.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the player of that name in the home's player menu. */
    static void choosePlayer(MainActivity activity, String name) {
        // Clicking the options item opens a list dialog, which is then read as the latest dialog.
        shadowOf(activity).clickMenuItem(R.id.action_player);
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Each entry whose text equals name is clicked. If no entry matches, nothing is chosen and
        // the helper does not fail.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(list.getAdapter().getItem(i).toString())) list.performItemClick(null, i, i);
        // Idling runs the work the item click posted, so the choice has taken effect when the
        // helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A long press opens the tile's popup menu. performIdentifierAction then runs the handler of
     * the given item as if the user had chosen it.
     */
    static void menu(MainActivity activity, int position, int item) {
        tile(activity, position).performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /** Types into the password dialog on screen and presses OK; returns the error shown, null when it closed. */
    static CharSequence enter(String password, String confirm) {
        // Idling first lets the dialog posted by the previous action appear, so it is the latest
        // dialog that the next line fetches.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_Password)).setText(password);
        // Pass null for dialogs that have only the password field, such as unlock or opening a
        // locked thumb.
        if (confirm != null) ((EditText) dialog.findViewById(R.id.et_Confirm_Password)).setText(confirm);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the error of the password field is returned. When the dialog stays open because the
        // confirm field does not match, the lock test ignores the return value and reads
        // til_Confirm_Password itself.
        return dialog.isShowing() ? ((TextInputLayout) dialog.findViewById(R.id.til_Password)).getError() : null;
    }

    @Test
    public void thumbWithSubThumbsOpensThemAndBackReturns() {
        MainActivity activity = start();
        // A thumb with its own thumbList acts as a folder. This one holds the item at index 1 of
        // the tab and is inserted at position 0 of the adapter's list, so tile 0 opens it.
        ThumbModel box = new ThumbModel();
        box.name = "Box";
        box.thumbList = new ArrayList<>(List.of(activity.currentFrame.tab.thumbList.get(1)));
        activity.currentFrame.adapter.thumbList.add(0, box);
        tile(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap replaced the shown frame with a sub-list whose only thumb is the one placed in
        // the box.
        assertEquals(List.of("Euro News"), StartTest.names(activity.shownFrame().adapter.thumbList));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.currentFrame, activity.shownFrame());
        // Opening and leaving the folder started no activity. Back only restored currentFrame as
        // the shown frame.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rotationKeepsTheTabsAndTheSelectedTabsGrid() {
        // The controller is kept rather than using start(), because recreate() needs it to rebuild
        // the activity with its saved state.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().tabLayout.selectTab(home.get().tabLayout.getTabAt(3)); // the Videos tab
        MainActivity activity = home.recreate().get();
        // After recreation all six tabs are present and the selection at index 3 is restored by
        // its title, along with the grid of that tab.
        assertEquals(6, activity.tabLayout.getTabCount());
        assertEquals("Videos", activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition()).getText().toString());
        assertEquals(List.of("Cooking Show", "Cooking Show in YouTube", "Travel Playlist", "Football Search"), StartTest.names(activity.shownFrame().adapter.thumbList));
    }

    @Test
    public void searchKeepsTheMatchingThumbs() throws Exception {
        MainActivity activity = start();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("news", false);
        // The filter does not finish inside setQuery. The loop sleeps and idles until the item
        // count leaves its unfiltered value of 5, giving up after 200 rounds of 10 ms, or about 2
        // s. If the count never changes, the assert below fails.
        for (int i = 0; i < 200 && activity.currentFrame.adapter.getItemCount() == 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("Euro News", "Planet News", "Diltv News", "Swift News"), StartTest.names(activity.currentFrame.adapter.thumbList));
    }

    @Test
    public void lockedThumbOpensOnlyWithTheRightPassword() {
        MainActivity activity = start();
        ThumbModel thumb = activity.currentFrame.adapter.thumbList.get(0);
        // Locking when no password exists yet opens a dialog for a new password with a confirm
        // field. The three enter calls cover an empty password, a mismatch, and a match that
        // closes the dialog.
        menu(activity, 0, R.id.action_lock);
        assertEquals("Password is required", enter("", "").toString());
        enter("1234", "12345");
        assertEquals("Password don't match", ((TextInputLayout) ShadowAlertDialog.getLatestDialog().findViewById(R.id.til_Confirm_Password)).getError().toString());
        assertNull(enter("1234", "1234"));
        // The flag is set on the very object that was in the adapter, which the All Channels list
        // also holds.
        assertTrue(thumb.is_password_protected);
        assertEquals(View.VISIBLE, tile(activity, 0).findViewById(R.id.img_Lock).getVisibility());
        // the copy in All Channels is the same thumb; a re-parse (restart) finds it locked too
        DataParsing_Utils.dataParsing(activity);
        assertTrue(Thumblist_Settings.findThumbByName("News").thumbList.get(0).is_password_protected);

        activity = start();
        // a copy parsed without the lock status (as a playlist's group tabs are) is locked too
        ThumbModel copy = new ThumbModel();
        copy.name = thumb.name;
        copy.mode = thumb.mode;
        copy.stream_video_url = thumb.stream_video_url;
        activity.currentFrame.adapter.thumbList.set(0, copy);
        tile(activity, 0).performClick();
        assertEquals("Password is required", enter("", null).toString());
        assertEquals("Wrong Password", enter("4321", null).toString());
        // A wrong password keeps the dialog open and starts nothing. Only the matching password
        // starts the player.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(enter("1234", null));
        assertEquals(ExoVideoPlayer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnAStreamThumbStartsThePlayer() {
        MainActivity activity = start();
        // Tile 1 is a premium stream thumb. Its tap starts ExoVideoPlayer with the URL, title,
        // premium flag and the serialized thumb as extras.
        tile(activity, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoVideoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8701/media/clip.mp4", intent.getStringExtra(ExoVideoPlayer.EXTRA_STREAM_URL));
        assertEquals("Euro News", intent.getStringExtra(ExoVideoPlayer.EXTRA_STREAM_TITLE));
        assertTrue(intent.getBooleanExtra(ExoVideoPlayer.EXTRA_IS_PREMIUM, false));
        assertEquals("Euro News", ((ThumbModel) intent.getSerializableExtra(ExoVideoPlayer.EXTRA_THUMB_MODEL)).name);
    }

    @Test
    public void unlockNeedsThePasswordAndALaterLockKeepsIt() {
        MainActivity activity = start();
        menu(activity, 0, R.id.action_lock);
        enter("1234", "1234");
        // A password already exists, so locking a second thumb opens no new dialog. The latest
        // dialog is the one closed above, hence the isShowing check.
        menu(activity, 1, R.id.action_lock);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertTrue(activity.currentFrame.adapter.thumbList.get(1).is_password_protected);
        menu(activity, 0, R.id.action_unlock);
        assertEquals("Wrong Password", enter("0000", null).toString());
        assertNull(enter("1234", null));
        assertFalse(activity.currentFrame.adapter.thumbList.get(0).is_password_protected);
        // Unlocking clears the thumb's flag but keeps the parental password for later locks.
        assertEquals("1234", ThumbListFrame.parentalPassword());
    }

    @Test
    public void favouriteShowsInTheFavoriteTabAndSurvivesARestart() {
        MainActivity activity = start();
        menu(activity, 1, R.id.action_add_favorite);
        // Index 0 of thumb_List is the favourites tab. The added thumb appears there, and its
        // instance at index 1 of All Channels is marked as a favourite.
        assertEquals(List.of("Euro News"), StartTest.names(Thumblist_Settings.thumb_List.get(0).thumbList));
        assertTrue(Thumblist_Settings.findThumbByName("All Channels").thumbList.get(1).is_favorite);

        activity = start();
        // After the restart, tab 0 is rebuilt from the stored favourites, so the thumb is back and
        // still flagged.
        activity.tabLayout.selectTab(activity.tabLayout.getTabAt(0));
        assertEquals(List.of("Euro News"), StartTest.names(activity.currentFrame.adapter.thumbList));
        assertTrue(activity.currentFrame.adapter.thumbList.get(0).is_favorite);
        menu(activity, 0, R.id.action_remove_favorite);
        assertEquals(0, activity.currentFrame.adapter.getItemCount());
        // Removing the last favourite empties the grid and stores the favourites list as an empty
        // JSON array.
        assertEquals("[]", SharedPreferenceManager.get_SharePreferences().getString(SharedPreferenceManager.FAVORITE_THUMB_LIST, ""));
    }

    @Test
    public void drawerItemOpensItsTarget() {
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The live support drawer entry starts hidden. The about entry starts AboutPopup, and the
        // privacy entry starts BrowserPage with the policy URL as its data.
        assertFalse(nav.getMenu().findItem(R.id.nav_live_support).isVisible());
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(AboutPopup.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8701/web/privacy.html", intent.getDataString());
    }

    /** Cancels the guide on screen by the back key; false when none shows. */
    static boolean cancelGuide(MainActivity activity) {
        // The guide appears after a delay. Advancing the main looper clock by 2 s lets it show
        // before the decor view is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A shown guide is added as the last child of the decor view. Any other view there means
        // no guide is on screen.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        if (!(guide instanceof TapTargetView)) return false;
        // A back key down and up cancels the guide the way a user would. Cancelling is what makes
        // the screen store that this guide was seen.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return true;
    }

    @Test
    public void eachGuideShowsOnce() {
        // Each start shows the next unseen guide, in the order navigation drawer, search action,
        // player menu. Cancelling a guide stores only its own flag, and the preferences persist
        // across the start() calls in this test, so the fourth start finds every flag set and
        // shows none.
        assertTrue(cancelGuide(start()));
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_NAVIGATION_DRAWER, false));
        assertFalse(SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_SEARCH_ACTION, false));
        assertTrue(cancelGuide(start()));
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_SEARCH_ACTION, false));
        assertFalse(SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_PLAYER_SELECTION_MENU, false));
        assertTrue(cancelGuide(start()));
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_PLAYER_SELECTION_MENU, false));
        assertFalse(cancelGuide(start()));
    }
}
