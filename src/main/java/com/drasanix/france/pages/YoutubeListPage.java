/*
 * Hosts a YoutubeListFrame for the ThumbModel under EXTRA_MODEL and wires the page's controls to
 * it. The swipe layout, its scroll check and the search view all call into the frame. The frame is
 * given this page, whose setRefreshing drives the spinner.
 */
package com.drasanix.france.pages;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.frames.YoutubeListFrame;
import com.drasanix.france.interface_mgr.Swipable_Loader_Manager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ThumbModel;

/**
 * The YouTube list of the ThumbModel received under EXTRA_MODEL (a playlist or a search keyword).
 * Swipe down reloads the list; typing in the search view filters the loaded rows, submitting it
 * searches the server with the query.
 */
public class YoutubeListPage extends AppCompatActivity implements Swipable_Loader_Manager {

    public static final String EXTRA_MODEL = "extra_model";

    public ThumbModel thumb;
    public YoutubeListFrame frame;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_youtube_list);
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        // The extra is required, because the toolbar title is read from it straight away.
        thumb = (ThumbModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(thumb.name);
        setSupportActionBar(toolbar);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // These listeners run on user actions, after onCreate has assigned frame.
                frame.reloadingData();
            }
        });
        // The list lies inside the frame's view, so the layout asks it whether it can still scroll up.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // canScrollVertically(-1) is true while the list can still move toward its top.
                // With no list yet the answer is false, so a pull starts a refresh.
                return frame.recyclerView != null && frame.recyclerView.canScrollVertically(-1);
            }
        });

        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so the SearchView does not run its
                // default search action.
                frame.onQueryTextChange(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters only the rows already loaded.
                frame.filter(newText);
                return true;
            }
        });

        frame = new YoutubeListFrame(thumb, this);
        // commitNow runs the transaction at once rather than queueing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.youtube_frame_holder, frame).commitNow();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
