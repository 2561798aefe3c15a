/*
 * Shows one satellite channel's details inside a drawer layout. It reads the model from the
 * launching intent, titles the toolbar with it and hands it to a SatelliteDetailFrame placed in
 * the fragment holder. Each creation stores itself and the application context in
 * Project_Settings, and only the first creation requests an interstitial ad. A banner view is
 * shown or hidden from Admob_Settings, receives the lifecycle callbacks and moves between the top
 * and bottom of its container as orientation changes. Drawer items are delegated to General_Utils,
 * which also prepares the drawer menu.
 */
package com.drasanix.france.pages;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.drasanix.france.AppController;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.frames.SatelliteDetailFrame;
import com.drasanix.france.inflater.AllInOne_Banner_Ads;
import com.drasanix.france.manager.NotificationOpenedManager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ads.Admob_Settings;
import com.drasanix.france.models.satellite.SatelliteDetailModel;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;

public class SatelliteDetailPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //Global Vars
    public static final String EXTRA_MODEL = "extra_model";

    //Global Objects
    public SatelliteDetailModel detailModel;
    public FragmentTransaction fragmentTransaction;
    public AllInOne_Banner_Ads bannerAds;
    public LinearLayout bannerContainer;

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press; only when the drawer is closed does back finish
        // the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only for configuration changes this activity handles itself; for other changes
        // Android recreates it and onCreate runs again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (bannerAds != null) {
                // The banner is removed before it is re-added because a view that still has a
                // parent cannot be added again. Index 0 puts it first in landscape.
                bannerContainer.removeView(bannerAds);
                bannerContainer.addView(bannerAds, 0);
            }

        } else {
            if (bannerAds != null) {
                bannerContainer.removeView(bannerAds);
                // Read after the removal, the child count is the last position. With three
                // children and the banner first, removal leaves two, and adding at index 2 makes
                // the banner last.
                bannerContainer.addView(bannerAds, bannerContainer.getChildCount());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_satellite_detail);

        //=========================================
        Project_Settings.context = this;
        // Stored in shared static state. Both settings parsers show their JSON error toast only
        // when base_context is set.
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        //Show Interstitial on first creation
        if (savedInstanceState == null) {
            // A recreated instance, such as after rotation, has a non-null bundle and skips the
            // ad.
            Ads_Utils.showInterstitialAds(true, this);
        }
        //=========================================

        //Assign Object Views
        bannerContainer = findViewById(R.id.ll_detail_view);
        // The visibility set below decides which lifecycle calls reach the banner.
        bannerAds = findViewById(R.id.allinone_banner_ads);

        //display banner ads :-
        if (Admob_Settings.is_stream_player_banner_ads) {
            bannerAds.setVisibility(View.VISIBLE);
        } else {
            bannerAds.setVisibility(View.GONE);
        }

        //geting extra/bundle
        if (getIntent().hasExtra(EXTRA_MODEL)) {
            // Precondition: the caller supplies this extra. Without it detailModel stays null, yet
            // both the toolbar title and the frame below read it.
            detailModel = (SatelliteDetailModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(detailModel.getCHANNEL_TITLE());

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        General_Utils.updateDrawerItems(navigationView.getMenu());

        SatelliteDetailFrame satelliteDetailFrame = new SatelliteDetailFrame(detailModel);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_holder, satelliteDetailFrame);
        // commit() schedules the replacement rather than running it at once; on recreation a new
        // frame again replaces whatever the holder contains.
        fragmentTransaction.commit();

        if (NotificationOpenedManager.isNotificationMode) {
            // Must run after toggle.syncState(), which sets the toolbar's navigation icon;
            // clearing it earlier would leave the toggle's icon in place.
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Forwarded only while the banner is visible, as in onStart and onResume; onPause forwards
        // to a hidden banner too.
        if (bannerAds != null && bannerAds.getVisibility() == View.VISIBLE) {
            bannerAds.onDestroy();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        // Every drawer item goes to General_Utils. The drawer then always closes and the event is
        // reported as handled.
        General_Utils.actionOnItemSelect(SatelliteDetailPage.this, item);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_close:
                // action_close belongs to the satellite_detail menu inflated in
                // onCreateOptionsMenu and finishes the page; any other id falls through to the
                // default handling.
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAds != null) {
            bannerAds.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAds != null && bannerAds.getVisibility() == View.VISIBLE) {
            bannerAds.onResume(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (bannerAds != null && bannerAds.getVisibility() == View.VISIBLE) {
            bannerAds.onStart();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.satellite_detail, menu);
        return true;
    }
}
