/*
 * Hides a row's loading spinner when Glide finishes the thumbnail request, on both failure and
 * success.
 */
package com.drasanix.france.adapter.youtube;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener {
    public final YoutubeListAdapter.ViewHolder viewHolder;

    public ThumbnailLoadListener(YoutubeListAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        viewHolder.img_loadingbar.setVisibility(View.GONE);
        // Returning false leaves Glide's default handling in place, so the target still receives
        // the image or the error.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        viewHolder.img_loadingbar.setVisibility(View.GONE);

        return false;
    }
}
