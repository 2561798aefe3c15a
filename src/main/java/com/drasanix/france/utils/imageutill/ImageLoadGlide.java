/*
 * Loads an image URL into an ImageView through Glide and forwards the outcome to an optional
 * ImageLoad callback. Both listener methods return false, so Glide still completes the request
 * itself after the callback runs: it sets the drawable on success and applies its own failure
 * handling otherwise.
 */
package com.drasanix.france.utils.imageutill;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadGlide {

    public interface ImageLoad {
        void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource);

        void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource);
    }

    /**
     * The callback may be null; each event is then handled by Glide alone. Glide.with(context)
     * binds the request to that context's lifecycle.
     */
    public void imageLoad(String url, ImageView imageView, Context context, final ImageLoad callback) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) callback.onLoadFailed(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) callback.onSuccess(resource, model, target, dataSource, isFirstResource);
                return false;
            }
        }).into(imageView);
    }
}
