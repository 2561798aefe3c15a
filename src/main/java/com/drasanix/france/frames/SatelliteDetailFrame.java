/*
 * Shows one SatelliteDetailModel in a fragment: the title and channel data go to two text views,
 * and the channel image is loaded through ImageLoadGlide, with the launcher icon used when the
 * model has no image.
 */
package com.drasanix.france.frames;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.satellite.SatelliteDetailModel;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

/**
 * One satellite channel: its image, title and satellite data.
 */
public class SatelliteDetailFrame extends Fragment {

    public SatelliteDetailModel detailModel;

    @SuppressLint("ValidFragment")
    public SatelliteDetailFrame(SatelliteDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    /**
     * A frame re-created by the system through this constructor has no model, so onCreateView
     * returns the bare inflated layout.
     */
    public SatelliteDetailFrame() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frame_satellite_detail, container, false);
        // Calling deploy here installs the crash handler if no earlier call has done so.
        HandleAppCrash.deploy(getContext(), CrashReportActivity.class);
        if (detailModel == null) return rootView;

        ImageView image = rootView.findViewById(R.id.img_Icon);
        ((TextView) rootView.findViewById(R.id.txt_Title)).setText(detailModel.getCHANNEL_TITLE());
        ((TextView) rootView.findViewById(R.id.txt_Description)).setText(detailModel.getCHANNEL_DATA());
        // A null or empty image string falls back to the launcher icon instead of asking the
        // loader for nothing.
        if (detailModel.getCHANNEL_IMAGE() != null && !detailModel.getCHANNEL_IMAGE().isEmpty())
            new ImageLoadGlide().imageLoad(detailModel.getCHANNEL_IMAGE(), image, getContext(), null);
        else image.setImageResource(R.drawable.ic_launcher);
        return rootView;
    }
}
