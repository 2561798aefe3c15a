package com.drasanix.france;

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
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.DataParsing_Utils;
import com.drasanix.france.utils.General_Utils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the channel tabs of the settings (Favorite, All Channels, the categories), the search
 * action, the navigation drawer and their first-use guides.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int GUIDE_NAVIGATION_DRAWER = 1, GUIDE_SEARCH_ACTION = 2;

    public TabLayout tabLayout;
    public ThumbListFrame currentFrame;
    public Toolbar toolbar;
    public DrawerLayout drawer;
    public AllInOne_Banner_Ads bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Project_Settings.context = this;
        Project_Settings.base_context = getApplicationContext();
        HandleAppCrash.deploy(this, CrashReportActivity.class);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tab_layout);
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
        showTabs();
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
        tabLayout.removeAllTabs();
        if (Thumblist_Settings.thumb_List == null) return;
        int first = -1;
        for (ThumbModel thumb : Thumblist_Settings.thumb_List) {
            tabLayout.addTab(tabLayout.newTab().setText(thumb.name).setTag(thumb), false);
            if (first < 0 && thumb.id != null && thumb.id >= 0) first = tabLayout.getTabCount() - 1;
        }
        if (tabLayout.getTabCount() > 0) tabLayout.selectTab(tabLayout.getTabAt(Math.max(first, 0)));
    }

    public void showTab(ThumbModel tab) {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        currentFrame = new ThumbListFrame(tab);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, currentFrame).commitNow();
    }

    /** A thumb holding sub thumbs shows them in a grid of their own; back returns to the tab. */
    public void showSubThumbs(ThumbModel thumb) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, new ThumbListFrame(thumb))
                .addToBackStack(thumb.name).commit();
    }

    /** The grid on screen: the selected tab's, or the sub thumbs opened in it. */
    public ThumbListFrame shownFrame() {
        return (ThumbListFrame) getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                ThumbListFrame frame = shownFrame();
                if (frame != null && frame.adapter != null) frame.adapter.getFilter().filter(text);
                return true;
            }
        });
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                showGuides();
            }
        });
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        General_Utils.actionOnItemSelect(this, item);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /** The first-use guides of the drawer and the search action, each shown until it is finished or cancelled. */
    public void showGuides() {
        if (isFinishing()) return;
        List<TapTarget> targets = new ArrayList<>();
        Guide_Model.Guide_Data drawerGuide = Guide_Model.guide_navigation_drawer, searchGuide = Guide_Model.guide_search_action;
        if (drawerGuide.is_guide && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_NAVIGATION_DRAWER, false))
            targets.add(TapTarget.forToolbarNavigationIcon(toolbar, drawerGuide.guide_title, drawerGuide.guide_description)
                    .transparentTarget(drawerGuide.transparentTarget).id(GUIDE_NAVIGATION_DRAWER));
        if (searchGuide.is_guide && !SharedPreferenceManager.get_SharePreferences().getBoolean(SharedPreferenceManager.SHOWCASE_SEARCH_ACTION, false))
            targets.add(TapTarget.forToolbarMenuItem(toolbar, R.id.action_search, searchGuide.guide_title, searchGuide.guide_description)
                    .transparentTarget(searchGuide.transparentTarget).id(GUIDE_SEARCH_ACTION));
        if (targets.isEmpty()) return;
        new TapTargetSequence(this).targets(targets).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                guideSeen(lastTarget);
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                guideSeen(lastTarget);
            }
        }).start();
    }

    public static void guideSeen(TapTarget target) {
        SharedPreferenceManager.putBoolean(target.id() == GUIDE_NAVIGATION_DRAWER
                ? SharedPreferenceManager.SHOWCASE_NAVIGATION_DRAWER : SharedPreferenceManager.SHOWCASE_SEARCH_ACTION, true);
    }
}
