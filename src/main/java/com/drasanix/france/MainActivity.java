/*
 * Builds the home screen and its playlist handling. onCreate wires the tab bar, drawer, ads and
 * restored state, then showTabs turns Thumblist_Settings.thumb_List into tabs whose selection
 * replaces the grid in fragment_holder through showTab, and the text kept in searchQuery is
 * reapplied to each new grid. Playlists are kept as a Gson-serialized list in shared preferences
 * with the current one first. loadPlaylist fetches and parses a playlist on a worker thread, then
 * returns to the UI thread to rebuild the tabs through showPlaylist, and only saves the playlist
 * as current when that succeeds. First-use guides run through TapTargetSequence, and each guide is
 * recorded as seen under its own preference key.
 */
package com.drasanix.france;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.frames.ThumbListFrame;
import com.drasanix.france.inflater.AllInOne_Banner_Ads;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Guide_Model;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.models.dialog.UpdateAppModel;
import com.drasanix.france.models.dialog.support.OtherPlayerModel;
import com.drasanix.france.popup.ExitPopup;
import com.drasanix.france.popup.OtherPlayerPopup;
import com.drasanix.france.popup.UpdateAppPopup;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.DataParsing_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.Stream_Utils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.drasanix.france.adapter.iptv.IptvAdapter;
import com.drasanix.france.jplaylistparser.parser.PlaylistParser;
import com.drasanix.france.jplaylistparser.playlist.Playlist;
import com.drasanix.france.models.IPTVModel;
import com.drasanix.france.models.PlaylistDetailModel;
import com.drasanix.france.models.dialog.ShareAppModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.popup.InputUrlBoxPopup;
import com.drasanix.france.popup.QRCodeViewerPopup;
import com.drasanix.france.popup.QRcodeScannerPopup;
import com.google.gson.Gson;
import org.json.JSONObject;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import unnamed.IptvModelListType;
import unnamed.QrCodeShowcaseListener;
import unnamed.TapTargetListener;

/**
 * The home screen: the channel tabs of the settings (Favorite, All Channels, the categories), the search
 * action, the navigation drawer and their first-use guides.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Ids given to the toolbar guide targets; guideSeen maps each id back to the preference key
     * that marks that guide seen.
     */
    public static final int GUIDE_NAVIGATION_DRAWER = 1, GUIDE_SEARCH_ACTION = 2, GUIDE_PLAYER_SELECTION_MENU = 3;

    public TabLayout tabLayout;
    /**
     * Set only by showTab. Sub thumbs opened by showSubThumbs replace what is on screen without
     * changing this field, so shownFrame is used wherever the visible grid matters.
     */
    public ThumbListFrame currentFrame;
    public Toolbar toolbar;
    public DrawerLayout drawer;
    /**
     * The banner gets this activity's resume, pause and destroy calls forwarded below.
     */
    public AllInOne_Banner_Ads bannerAds;
    /** The search field's text, applied to every tab that is shown. */
    public String searchQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any other setup step, so the calls that follow find them already set.
        Project_Settings.context = this;
        Project_Settings.base_context = getApplicationContext();
        HandleAppCrash.deploy(this, CrashReportActivity.class);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        // Selecting and reselecting both rebuild the grid, so tapping the current tab drops any
        // sub thumbs opened in it and shows the tab's own grid afresh.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab((ThumbModel) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab((ThumbModel) tab.getTag());
            }
        });
        // Runs before showTabs below reads thumb_List; deletePlaylist repeats the same pair to
        // return to the settings' channels.
        DataParsing_Utils.dataParsing(this);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        General_Utils.updateDrawerItems(navigationView.getMenu());

        Ads_Utils.initialization();
        bannerAds = findViewById(R.id.allinone_banner_ads);
        // Read before showTabs, because showTabs selects the first category, and that tab's
        // commitNow replaces whatever is in fragment_holder, which would lose the frame the system
        // restored.
        ThumbListFrame restored = shownFrame(); // a rotation re-created the selected tab's frame
        showTabs();
        // Selects the tab whose name equals the restored frame's ARG_TAB_NAME argument. With no
        // restored frame, as on a first start, the loop doesn't run and the first category stays
        // selected.
        for (int i = 0; restored != null && i < tabLayout.getTabCount(); i++)
            if (Objects.equals(((ThumbModel) tabLayout.getTabAt(i).getTag()).name, restored.requireArguments().getString(ThumbListFrame.ARG_TAB_NAME))) tabLayout.selectTab(tabLayout.getTabAt(i));
        // Runs after the settings' tabs are already shown, so a playlist loading in the background
        // replaces them when it arrives.
        setupPlaylists(savedInstanceState);
        // A newer version in the settings offers the update once per start.
        if (savedInstanceState == null && General_Utils.getAppVersionCode(this) < UpdateAppModel.updated_version_code) {
            startActivity(new Intent(this, UpdateAppPopup.class));
        }
    }

    /** Back closes the open drawer, returns from sub thumbs to their tab, else asks whether to leave (ExitPopup). */
    @Override
    public void onBackPressed() {
        // In this class only showSubThumbs adds back-stack entries, so a non-empty stack means sub
        // thumbs are shown and super pops back to the tab's grid.
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START);
        else if (getSupportFragmentManager().getBackStackEntryCount() > 0) super.onBackPressed();
        else startActivity(new Intent(this, ExitPopup.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAds.onResume(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerAds.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerAds.onDestroy();
    }

    /** One tab per entry of Thumblist_Settings.thumb_List; the first category opens. */
    public void showTabs() {
        // The old tabs are removed first, so calling this again after a playlist loads or is
        // deleted leaves only the new list.
        tabLayout.removeAllTabs();
        // With no list the bar stays empty and any grid already shown is left as it is.
        if (Thumblist_Settings.thumb_List == null) return;
        int first = -1;
        for (ThumbModel thumb : Thumblist_Settings.thumb_List) {
            // Added with setSelected false so the listener doesn't fire for each tab; only the
            // selectTab at the end builds a grid.
            tabLayout.addTab(tabLayout.newTab().setText(thumb.name).setTag(thumb), false);
            // Keeps the index of the first thumb with a non-null id of 0 or more. For example, ids
            // [-1, -2, 7] give first = 2.
            if (first < 0 && thumb.id != null && thumb.id >= 0) first = tabLayout.getTabCount() - 1;
        }
        // If no thumb has such an id, first stays -1 and Math.max picks tab 0.
        if (tabLayout.getTabCount() > 0) tabLayout.selectTab(tabLayout.getTabAt(Math.max(first, 0)));
    }

    public void showTab(ThumbModel tab) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so sub-thumb
        // grids are dropped before the tab's own grid replaces them.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        currentFrame = new ThumbListFrame(tab);
        // commitNow runs the replacement at once, so currentFrame is attached before the filter
        // check below; its adapter may still be null, hence that check.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, currentFrame).commitNow();
        // Reapplies the search text to the fresh grid, so a query typed in one tab keeps filtering
        // after a switch to another.
        if (!searchQuery.isEmpty() && currentFrame.adapter != null) currentFrame.adapter.getFilter().filter(searchQuery);
    }

    /** A thumb holding sub thumbs shows them in a grid of their own; back returns to the tab. */
    public void showSubThumbs(ThumbModel thumb) {
        // Uses commit rather than commitNow, because commitNow can't be combined with
        // addToBackStack; the back-stack entry is named after the thumb.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, new ThumbListFrame(thumb))
                .addToBackStack(thumb.name).commit();
    }

    /** The grid on screen: the selected tab's, or the sub thumbs opened in it. */
    public ThumbListFrame shownFrame() {
        // Null while fragment_holder is still empty. The cast holds because this class only ever
        // places ThumbListFrame instances there.
        return (ThumbListFrame) getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView handle the submit itself; filtering already
                // happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Stored before filtering, so showTab can reapply it to the next grid even when no
                // adapter is ready now.
                searchQuery = text;
                ThumbListFrame frame = shownFrame();
                // Filters the grid on screen, which may be a sub-thumb grid rather than
                // currentFrame.
                if (frame != null && frame.adapter != null) frame.adapter.getFilter().filter(text);
                return true;
            }
        });
        // Posted instead of called now, so the toolbar can first take the just-inflated menu; the
        // guide targets look up its navigation icon and menu items.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                showGuides();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the player icon is handled here; any other item goes to super unchanged.
        if (item.getItemId() != R.id.action_player) return super.onOptionsItemSelected(item);
        showPlayerMenu();
        return true;
    }

    /** The players the app has (WEB_PLAYER has none): ExoVideoPlayer, the JC player and another installed player app. */
    public void showPlayerMenu() {
        // Two parallel lists: players[i] is the constant for the choice labelled names[i], so the
        // dialog's index maps straight to a player.
        List<Integer> players = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Each player is offered only when the settings support it; with none supported the dialog
        // shows an empty list.
        if (Supports_Availability_Model.is_smart_player_support) {
            players.add(OtherPlayerModel.SMART_PLAYER);
            names.add(getString(R.string.smart_player));
        }
        if (Supports_Availability_Model.is_android_player_support) {
            players.add(OtherPlayerModel.ANDROID_PLAYER);
            names.add(getString(R.string.android_player));
        }
        if (Supports_Availability_Model.is_other_player_support) {
            players.add(OtherPlayerModel.OTHER_PLAYER);
            names.add(getString(R.string.other_player));
        }
        // indexOf gives -1 when the current player isn't offered, and then no choice is checked.
        // For example, with smart and other supported and other current, the list is [smart,
        // other] and index 1 is checked.
        new AlertDialog.Builder(this).setTitle(R.string.action_player)
                .setSingleChoiceItems(names.toArray(new String[0]), players.indexOf(OtherPlayerModel.CURRENT_PLAYER), (dialog, which) -> {
                    // Dismissed before choosePlayer, which may open OtherPlayerPopup instead of
                    // applying the choice.
                    dialog.dismiss();
                    choosePlayer(players.get(which));
                }).setNegativeButton(R.string.close, null).show();
    }

    /** The chosen player plays the streams from now on; the other player, while it is to be bought, opens its popup and the current one stays. */
    public void choosePlayer(int player) {
        // All three conditions must hold: the other player chosen, in-app support for it on, and
        // not yet purchased. Only then is the popup opened, and CURRENT_PLAYER keeps its old
        // value.
        if (player == OtherPlayerModel.OTHER_PLAYER && Supports_Availability_Model.is_inapp_other_player_support && !Supports_Availability_Model.is_purchased_other_player) {
            startActivity(new Intent(this, OtherPlayerPopup.class));
            return;
        }
        // Kept both in the static model, for the running app, and in shared preferences under
        // CURRENT_PLAYER, so the choice outlasts the process.
        OtherPlayerModel.CURRENT_PLAYER = player;
        SharedPreferenceManager.putInt(SharedPreferenceManager.CURRENT_PLAYER, player);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The item's action is left to General_Utils; the drawer closes whatever that action does.
        General_Utils.actionOnItemSelect(this, item);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /** The first-use guides of the drawer, the search action and the player menu, each shown until it is finished or cancelled. */
    public void showGuides() {
        // This runs from a posted callback, so the activity may already be finishing; in that case
        // no guide starts.
        if (isFinishing()) return;
        List<TapTarget> targets = new ArrayList<>();
        Guide_Model.Guide_Data drawerGuide = Guide_Model.guide_navigation_drawer, searchGuide = Guide_Model.guide_search_action,
                playerGuide = Guide_Model.guide_player_selection_menu;
        // Each guide is queued only when it is enabled in Guide_Model and not yet recorded as
        // seen. The sequence shows the guides in a fixed order: drawer, search, player.
        if (drawerGuide.is_guide && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_NAVIGATION_DRAWER, false))
            targets.add(TapTarget.forToolbarNavigationIcon(toolbar, drawerGuide.guide_title, drawerGuide.guide_description)
                    .transparentTarget(drawerGuide.transparentTarget).id(GUIDE_NAVIGATION_DRAWER));
        if (searchGuide.is_guide && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_SEARCH_ACTION, false))
            targets.add(TapTarget.forToolbarMenuItem(toolbar, R.id.action_search, searchGuide.guide_title, searchGuide.guide_description)
                    .transparentTarget(searchGuide.transparentTarget).id(GUIDE_SEARCH_ACTION));
        if (playerGuide.is_guide && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_PLAYER_SELECTION_MENU, false))
            targets.add(TapTarget.forToolbarMenuItem(toolbar, R.id.action_player, playerGuide.guide_title, playerGuide.guide_description)
                    .transparentTarget(playerGuide.transparentTarget).id(GUIDE_PLAYER_SELECTION_MENU));
        if (targets.isEmpty()) return;
        new TapTargetSequence(this).targets(targets).listener(new TapTargetSequence.Listener() {
            // Nothing is left to record here, because each step already marked its own target.
            @Override
            public void onSequenceFinish() {
            }

            // Each step marks the target just passed as seen, whether it was tapped or not, so a
            // guide stepped through once doesn't return.
            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                guideSeen(lastTarget);
            }

            // Cancelling marks only the target it stopped on; any targets after it stay unseen and
            // show again on the next start.
            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                guideSeen(lastTarget);
            }
        }).start();
    }

    /**
     * Maps by id: 1 and 2 pick their own keys, and any other id falls to the player-menu key.
     * Being static, it keeps no reference to an activity.
     */
    public static void guideSeen(TapTarget target) {
        SharedPreferenceManager.putBoolean(target.id() == GUIDE_NAVIGATION_DRAWER ? SharedPreferenceManager.SHOWCASE_NAVIGATION_DRAWER
                : target.id() == GUIDE_SEARCH_ACTION ? SharedPreferenceManager.SHOWCASE_SEARCH_ACTION : SharedPreferenceManager.SHOWCASE_PLAYER_SELECTION_MENU, true);
    }

    // ------------------------------------------------------------------ IPTV playlists

    public static final String EXTRA_IPTV_NAME = "iptv_name";
    /**
     * Request code for InputUrlBoxPopup; onActivityResult loads the playlist it returns.
     */
    public static final int REQUEST_ADD_PLAYLIST = 21;
    /**
     * The row of add-playlist buttons that the main add button shows and hides.
     */
    public LinearLayout playlistFabs;
    /**
     * The saved-playlists dialog, once shown; switchPlaylist dismisses it before loading.
     */
    public AlertDialog playlistDialog;

    /**
     * The add-playlist button and its four choices, the saved-playlists menu item, then the playlist
     * this screen was opened with (data + iptv_name), or else the current one, loads.
     */
    public void setupPlaylists(Bundle savedInstanceState) {
        // Added over activity_main rather than inside it, and anchored bottom-end by the
        // FrameLayout params.
        addContentView(getLayoutInflater().inflate(R.layout.main_playlists, null),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        playlistFabs = findViewById(R.id.ll_Playlist_Fabs);
        // Toggles the button row between visible and gone. Each button below first shows its own
        // guide once, through onGuidedClick.
        onGuidedClick(null, findViewById(R.id.fab_Add_Playlist), Guide_Model.guide_add_playlist, SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST, null,
                () -> playlistFabs.setVisibility(playlistFabs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The file and URL buttons both open InputUrlBoxPopup and differ only in EXTRA_MODE. They
        // share one request code because their results are handled alike.
        onGuidedClick(null, findViewById(R.id.fab_Playlist_File), Guide_Model.guide_add_playlist_file, SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST_FILE_FAB, null,
                () -> startActivityForResult(new Intent(this, InputUrlBoxPopup.class).putExtra(InputUrlBoxPopup.EXTRA_MODE, InputUrlBoxPopup.LOCAL), REQUEST_ADD_PLAYLIST));
        onGuidedClick(null, findViewById(R.id.fab_Playlist_Url), Guide_Model.guide_add_playlist_url, SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST_URL_FAB, null,
                () -> startActivityForResult(new Intent(this, InputUrlBoxPopup.class).putExtra(InputUrlBoxPopup.EXTRA_MODE, InputUrlBoxPopup.WEB), REQUEST_ADD_PLAYLIST));
        // The QR-code and web-search buttons pass their own guide listeners, so their actions
        // don't run through the default PlaylistGuideListener.
        onGuidedClick(null, findViewById(R.id.fab_Playlist_Qr_Code), Guide_Model.guide_add_playlist_qr_code, SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST_QR_CODE_FAB,
                new QrCodeShowcaseListener(this), () -> startActivity(new Intent(this, QRcodeScannerPopup.class)));
        onGuidedClick(null, findViewById(R.id.fab_Playlist_Web_Search), Guide_Model.guide_add_playlist_web_search, SharedPreferenceManager.SHOWCASE_ADD_PLAYLIST_WEB_SEARCH_FAB,
                new TapTargetListener(this), this::openPlaylistWebSearch);
        // The second argument ties the provider to this activity's lifecycle; its menu item opens
        // the saved playlists.
        addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.main_playlists, menu);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                if (menuItem.getItemId() != R.id.action_playlists) return false;
                showSavedPlaylists();
                return true;
            }
        }, this);
        // saved.get(0) is the current playlist, because savePlaylist always inserts at index 0.
        ArrayList<IPTVModel> saved = getIPTVList();
        // Only a fresh start reads the intent data. After a rotation the else branch reloads the
        // saved current playlist, which is this one once it has loaded.
        if (savedInstanceState == null && getIntent().getData() != null) {
            IPTVModel iptvModel = new IPTVModel();
            iptvModel.setPlaylist_Name(getIntent().getStringExtra(EXTRA_IPTV_NAME));
            iptvModel.setPlaylist_Url(getIntent().getData().toString());
            iptvModel.isDetailsOK(); // a missing name is guessed from the URL
            iptvModel.setTimestamp(new Date().getTime());
            iptvModel.setColor(General_Utils.getRandomMaterialColor(this, "400"));
            // The current saved playlist is the fallback, so a link that can't be read brings back
            // what was showing before; with nothing saved there is no fallback.
            loadPlaylist(iptvModel, saved.isEmpty() ? null : saved.get(0));
        } else if (!saved.isEmpty()) loadPlaylist(saved.get(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. The returned model goes through loadPlaylist
        // like any other and is saved only if it parses.
        if (requestCode == REQUEST_ADD_PLAYLIST && resultCode == RESULT_OK && data != null) {
            loadPlaylist((IPTVModel) data.getSerializableExtra(InputUrlBoxPopup.EXTRA_IPTV_MODEL));
        }
    }

    /** A click on the view does its job; the first time (guide on, not seen) its guide shows, and a tap on the target does the job. */
    public void onGuidedClick(Dialog dialog, View view, Guide_Model.Guide_Data guide, String pref, TapTargetSequence.Listener listener, Runnable action) {
        // The guide check happens on each click, so once the guide is recorded as seen the click
        // goes straight to the action.
        view.setOnClickListener(v -> {
            // Without a listener of its own, the default PlaylistGuideListener runs the action on
            // a tap of the target and marks the guide seen when the sequence ends. When showGuide
            // returns false, the action runs at once.
            if (!showGuide(dialog, v, guide, pref, listener != null ? listener : new PlaylistGuideListener(pref, action, null))) action.run();
        });
    }

    /** Shows the guide on the view unless it is off or seen (pref); false when not shown. */
    public boolean showGuide(Dialog dialog, View view, Guide_Model.Guide_Data guide, String pref, TapTargetSequence.Listener listener) {
        // A disabled guide, or one whose pref is already true, shows nothing and returns false so
        // the caller acts itself. A sequence built on the dialog draws over the dialog; otherwise
        // it draws over the activity.
        if (!guide.is_guide || SharedPreferenceManager.get_SharePreferences().getBoolean(pref, false)) return false;
        (dialog != null ? new TapTargetSequence(dialog) : new TapTargetSequence(this))
                .targets(TapTarget.forView(view, guide.guide_title, guide.guide_description)
                        .dimColor(android.R.color.white)
                        .outerCircleColor(R.color.black)
                        .targetCircleColor(android.R.color.white)
                        .transparentTarget(guide.transparentTarget)
                        .textColor(android.R.color.white)
                        .id(1))
                .listener(listener).start();
        return true;
    }

    /** Finishing or cancelling marks the guide seen, then runs next; a tap on the target runs onTap. */
    public static class PlaylistGuideListener implements TapTargetSequence.Listener {
        /**
         * The preference key set to true when the guide ends.
         */
        public final String pref;
        /**
         * onTap runs on a tap of the target; next runs after the guide is recorded as seen and can
         * chain a following guide. Either may be null.
         */
        public final Runnable onTap, next;

        public PlaylistGuideListener(String pref, Runnable onTap, Runnable next) {
            this.pref = pref;
            this.onTap = onTap;
            this.next = next;
        }

        @Override
        public void onSequenceFinish() {
            // Finishing and cancelling end the same way: both record the guide as seen and run
            // next. The target argument is unused, so null is passed.
            onSequenceCanceled(null);
        }

        @Override
        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            // A step without a tap on the target runs nothing here; the end of the sequence still
            // marks the guide as seen.
            if (targetClicked && onTap != null) onTap.run();
        }

        @Override
        public void onSequenceCanceled(TapTarget lastTarget) {
            SharedPreferenceManager.putBoolean(pref, true);
            if (next != null) next.run();
        }
    }

    public void openPlaylistWebSearch() {
        // The search address comes from the settings; is_system_browser chooses an outside browser
        // over the in-app BrowserPage.
        Uri uri = Uri.parse(PlaylistDetailModel.playlist_web_search);
        if (PlaylistDetailModel.is_system_browser) General_Utils.openBrowser(this, uri);
        else startActivity(new Intent(this, BrowserPage.class).setData(uri));
    }

    public static ArrayList<IPTVModel> getIPTVList() {
        // An empty string means nothing has been saved yet, so Gson is skipped.
        String json = SharedPreferenceManager.get_SharePreferences().getString(SharedPreferenceManager.IPTV_LIST, "");
        // IptvModelListType supplies the generic list type that Gson needs; a null from Gson is
        // handled on the next line.
        ArrayList<IPTVModel> list = json.isEmpty() ? null : new Gson().fromJson(json, new IptvModelListType().getType());
        // Never returns null, so callers index into the list and add to it without checks.
        return list != null ? list : new ArrayList<>();
    }

    /** Puts the playlist first (the current one), once per URL. */
    public static void savePlaylist(IPTVModel iptvModel) {
        ArrayList<IPTVModel> list = getIPTVList();
        // Removing by URL first keeps one entry per URL. For example, saving B into [A, B, C]
        // gives [A, C], then [B, A, C], which makes B current.
        removePlaylist(list, iptvModel.getPlaylist_Url());
        list.add(0, iptvModel);
        SharedPreferenceManager.putIPTVList(SharedPreferenceManager.IPTV_LIST, list);
    }

    public static boolean removePlaylist(List<IPTVModel> list, String url) {
        boolean removed = false;
        // Walks backwards so that removing index i doesn't shift entries still to be checked;
        // every match is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            // removed becomes true on any match, because remove returns the entry it took out.
            if (list.get(i).getPlaylist_Url().equals(url)) removed = list.remove(i) != null;
        }
        return removed;
    }

    /** Removes the playlist; when it was the current one, the next one (or the settings' channels) shows. */
    public void deletePlaylist(IPTVModel iptvModel) {
        ArrayList<IPTVModel> list = getIPTVList();
        // Checked before removal: only index 0 is current, so deleting that entry must load
        // another playlist.
        boolean current = !list.isEmpty() && list.get(0).getPlaylist_Url().equals(iptvModel.getPlaylist_Url());
        removePlaylist(list, iptvModel.getPlaylist_Url());
        SharedPreferenceManager.putIPTVList(SharedPreferenceManager.IPTV_LIST, list);
        if (!current) return;
        if (!list.isEmpty()) {
            // For example, deleting A from [A, B] leaves [B]; B loads in the background and is
            // saved again as current.
            loadPlaylist(list.get(0));
        } else {
            // With no playlist left, the settings' channels are parsed again and shown.
            DataParsing_Utils.dataParsing(this);
            showTabs();
        }
    }

    public void switchPlaylist(IPTVModel iptvModel) {
        // The saved-playlists dialog, if it is open, closes before the load starts.
        if (playlistDialog != null) playlistDialog.dismiss();
        loadPlaylist(iptvModel);
    }

    public void sharePlaylist(IPTVModel iptvModel) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, iptvModel.getPlaylist_Name());
        // The message holds the two settings captions, each followed by a colon, with the name and
        // the URL on separate lines.
        share.putExtra(Intent.EXTRA_TEXT, ShareAppModel.share_message_iptv + ": " + iptvModel.getPlaylist_Name() + "\n"
                + ShareAppModel.share_message_link + ": " + iptvModel.getPlaylist_Url());
        startActivity(Intent.createChooser(share, getString(R.string.share_playlist)));
    }

    public void showPlaylistQrCode(IPTVModel iptvModel) {
        // Only the playlist's URL is passed to the popup.
        startActivity(new Intent(this, QRCodeViewerPopup.class).putExtra(QRCodeViewerPopup.EXTRA_IPTV_URL, iptvModel.getPlaylist_Url()));
    }

    /** The saved playlists; the guides of the current one and of its icon show the first time. */
    public void showSavedPlaylists() {
        // Built in code and set as the dialog's view. The adapter is set after show() so
        // IptvAdapter gets the live dialog for its guides.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.saved_playlists)
                .setView(recyclerView).setNegativeButton(R.string.close, null);
        // An empty list gets the settings' playlist message in place of rows.
        if (getIPTVList().isEmpty()) builder.setMessage(PlaylistDetailModel.playlist_message);
        playlistDialog = builder.show();
        recyclerView.setAdapter(new IptvAdapter(this, playlistDialog));
        // Posted so the rows exist first. Child 0 is the first row, which is the current playlist;
        // with no rows, no guide is shown.
        recyclerView.post(() -> {
            View current = recyclerView.getChildAt(0);
            if (current == null) return;
            // The icon guide is held as a Runnable so it can run either after the row guide ends,
            // as its next, or at once when the row guide is off or already seen.
            Runnable iconGuide = () -> showGuide(playlistDialog, current.findViewById(R.id.txt_Iptv_Icon), Guide_Model.guide_current_iptv_adapter_icon,
                    SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER_ICON, new PlaylistGuideListener(SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER_ICON, null, null));
            if (!showGuide(playlistDialog, current, Guide_Model.guide_current_iptv_adapter, SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER,
                    new PlaylistGuideListener(SharedPreferenceManager.SHOWCASE_CURRENT_IPTV_ADAPTER, null, iconGuide))) iconGuide.run();
        });
    }

    public void loadPlaylist(IPTVModel iptvModel) {
        loadPlaylist(iptvModel, null);
    }

    /**
     * Downloads and parses the playlist in the background, then shows it as tabs and saves it as the
     * current one; one that can't be read leaves the current one, and the fallback (when given) loads.
     */
    public void loadPlaylist(IPTVModel iptvModel, IPTVModel fallback) {
        // Network and file reads run off the main thread, and the result returns to it through
        // runOnUiThread.
        new Thread(() -> {
            Object parsed = null;
            try {
                Uri uri = Uri.parse(iptvModel.getPlaylist_Url());
                String text;
                // http and https URLs open a network stream. Every other URI, including one with
                // no scheme, is opened through the ContentResolver.
                try (InputStream in = uri.getScheme() != null && uri.getScheme().startsWith("http")
                        ? new URL(uri.toString()).openStream() : getContentResolver().openInputStream(uri)) {
                    text = Stream_Utils.readText(in).trim();
                }
                // Text starting with a brace is read as a JSON object, and any other text as a
                // playlist by PlaylistParser. Any failure in reading or parsing leaves parsed
                // null.
                parsed = text.startsWith("{") ? new JSONObject(text) : PlaylistParser.parse(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local so the lambda can use it.
            Object result = parsed;
            runOnUiThread(() -> {
                // The activity may have been destroyed during the download; its views are then
                // left untouched.
                if (isDestroyed()) return;
                // The playlist is saved only after it has shown, so one that can't be read never
                // becomes current. The fallback is loaded without a fallback of its own, so at
                // most one retry follows.
                if (showPlaylist(result)) savePlaylist(iptvModel);
                else if (fallback != null) loadPlaylist(fallback);
            });
        }).start();
    }

    /** A JSON playlist is read like the settings' channels, an M3U or PLS one into a tab per group and country; false when unread. */
    public boolean showPlaylist(Object parsed) {
        // Any other object, including null from a failed load or a playlist with no entries,
        // counts as unread: a toast shows and the tabs stay as they were.
        if (parsed instanceof JSONObject) {
            Thumblist_Settings.parsing((JSONObject) parsed);
        } else if (parsed instanceof Playlist && !((Playlist) parsed).getPlaylistEntries().isEmpty()) {
            Thumblist_Settings.parsing((Playlist) parsed);
        } else {
            Toast.makeText(this, PlaylistDetailModel.playlist_message, Toast.LENGTH_LONG).show();
            return false;
        }
        showTabs();
        // A playlist's tabs have no ids: open All Channels rather than the Favorite tab.
        if (parsed instanceof Playlist && tabLayout.getTabCount() > 1) tabLayout.selectTab(tabLayout.getTabAt(1));
        return true;
    }
}
