package com.drasanix.france.frames;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.R;
import com.drasanix.france.adapter.thumb.ThumbAdapter;
import com.drasanix.france.manager.AutoFitGridLayoutManager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.utils.General_Utils;

import java.util.ArrayList;

/**
 * One channel tab: a grid of the tab's thumbs.
 */
public class ThumbListFrame extends Fragment {

    public final ThumbModel tab;
    public ThumbAdapter adapter;
    public RecyclerView recyclerView;

    public ThumbListFrame(ThumbModel tab) {
        this.tab = tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_thumb_list, container, false);
        recyclerView = view.findViewById(R.id.thumb_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new AutoFitGridLayoutManager(getContext(), General_Utils.pxFromDp(getContext(), Thumblist_Settings.thumb_width)));
        if (tab.thumbList == null) tab.thumbList = new ArrayList<>();
        adapter = new ThumbAdapter(getActivity(), tab.thumbList);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
