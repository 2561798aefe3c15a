package com.drasanix.france;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.frames.ThumbListFrame;
import com.drasanix.france.inflater.AllInOne_Banner_Ads;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.DataParsing_Utils;
import com.google.android.material.tabs.TabLayout;

/**
 * The home screen: the channel tabs of the settings (Favorite, All Channels, the categories).
 */
public class MainActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ThumbListFrame currentFrame;
    public AllInOne_Banner_Ads bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Project_Settings.context = this;
        Project_Settings.base_context = getApplicationContext();
        HandleAppCrash.deploy(this, CrashReportActivity.class);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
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
            }
        });
        DataParsing_Utils.dataParsing(this);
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
        currentFrame = new ThumbListFrame(tab);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, currentFrame).commitNow();
    }
}
