/*
 * Marks the row's title selected when its area is tapped, which a marquee-ellipsized TextView
 * needs before it scrolls.
 */
package com.drasanix.france.adapter.youtube;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {
    public final YoutubeListAdapter.ViewHolder viewHolder;

    public TitleClickListener(YoutubeListAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        viewHolder.txt_Title.setSelected(true);
    }
}
