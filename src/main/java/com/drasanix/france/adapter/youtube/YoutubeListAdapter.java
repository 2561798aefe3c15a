/*
 * Shows a playlist's videos in a RecyclerView. Each row gets a title, duration, view count and a
 * Glide-loaded thumbnail. Tapping the logo area opens the video, either in YouTube or through
 * Youtube_Utils. Binding the last row while a next-page token exists asks the callback manager to
 * load more. Filtering replaces mPlaylistVideos with a filtered copy, while filterList keeps the
 * list the filter searches.
 */
package com.drasanix.france.adapter.youtube;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasanix.france.R;
import com.drasanix.france.interface_mgr.Youtube_Callback_Manager;
import com.drasanix.france.models.youtube.PlaylistVideos;
import com.drasanix.france.models.youtube.YoutubeDetailModel;
import com.drasanix.france.utils.Youtube_Utils;

public class YoutubeListAdapter extends RecyclerView.Adapter<YoutubeListAdapter.ViewHolder> implements Filterable {

    public static final int REQUEST_WRITE_STORAGE = 112;
    public final Youtube_Callback_Manager callbackManager;
    public final Context context;

    /**
     * Created lazily on the first getFilter call and reused afterwards.
     */
    public YoutubeListFilter listFilter;
    /**
     * The unfiltered source list. Only the constructor sets it, while mPlaylistVideos may be
     * replaced by filter results.
     */
    public PlaylistVideos filterList;
    public PlaylistVideos mPlaylistVideos;


    public YoutubeListAdapter(PlaylistVideos mPlaylistVideos, Youtube_Callback_Manager callbackManager, Context context) {
        this.mPlaylistVideos = mPlaylistVideos;
        // Both fields start as the same object until a filter publishes a new list.
        this.filterList = mPlaylistVideos;
        this.callbackManager = callbackManager;
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        if (listFilter == null) {
            // The filter captures filterList once, so it always searches the list as it was at
            // construction.
            listFilter = new YoutubeListFilter(filterList, this);
        }
        return listFilter;
    }

    @Override
    public void onBindViewHolder(final YoutubeListAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Guards against binding when the current list is empty.
        if (mPlaylistVideos.size() == 0)
            return;

        // Stored on the holder so the click listener reads the model bound most recently, not one
        // captured earlier.
        viewHolder.videoDetailModel = mPlaylistVideos.get(position);


        viewHolder.txt_Title.setText(viewHolder.videoDetailModel.get_VIDEO_TITLE());
        viewHolder.txt_time.setText(viewHolder.videoDetailModel.get_VIDEO_DURATION());
        viewHolder.txt_total_view.setText(viewHolder.videoDetailModel.get_VIDEO_VIEW_COUNT());
        // Shown before each load; ThumbnailLoadListener hides it when the request ends.
        viewHolder.img_loadingbar.setVisibility(View.VISIBLE);

        Glide.with(context).load(viewHolder.videoDetailModel.get_VIDEO_IMAGE_URL()).listener(new ThumbnailLoadListener(viewHolder)).into(viewHolder.mThumbnailImage);


        viewHolder.rl_Text.setOnClickListener(new TitleClickListener(viewHolder));
        viewHolder.rl_Real_Logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaylistVideos.is_play_in_youtube) {
                    // Tries the YouTube app through its vnd.youtube scheme first. If no activity
                    // can handle it, the ActivityNotFoundException branch opens the web watch URL
                    // instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + viewHolder.videoDetailModel.get_VIDEO_ID()));
                    Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + viewHolder.videoDetailModel.get_VIDEO_ID()));
                    // NEW_TASK lets the start go through the holder's view context;
                    // REORDER_TO_FRONT brings an existing instance forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    httpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        viewHolder.mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        viewHolder.mContext.startActivity(httpIntent);
                    }
                } else {
                    // In this branch is_play_in_youtube is false, and the download flag comes from
                    // the playlist's thumbModel.
                    Youtube_Utils.playYoutubeVideo(viewHolder.mContext, viewHolder.videoDetailModel, mPlaylistVideos.is_play_in_youtube, mPlaylistVideos.thumbModel.is_youtube_download);

                }

            }
        });

        if (callbackManager != null) {
            final String nextPageToken = mPlaylistVideos.getNextPageToken();

            // Ask for the next page once the last item is shown and more pages exist
            if (!(nextPageToken == null || nextPageToken.length() == 0) && position == (mPlaylistVideos.size() - 1)) {
                // Posting defers the callback until after this bind, so any list change it
                // triggers does not happen while RecyclerView is still binding. For example, with
                // 20 items and a non-empty token, binding position 19 fires onLastItem(19, token).
                viewHolder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        callbackManager.onLastItem(position, nextPageToken);
                    }
                });

            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_youtube_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which is the filtered one after a filter has been published.
        return mPlaylistVideos.size();
    }

    /**
     * Looks up each row's views once so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mThumbnailImage;
        public final TextView txt_Title;
        public final TextView txt_time;
        public final TextView txt_total_view;
        public final Context mContext;
        public LinearLayout ll_ThumbContainer;
        public YoutubeDetailModel videoDetailModel;
        public ProgressBar img_loadingbar;
        public RelativeLayout rl_Real_Logo, rl_Text;


        public ViewHolder(View view) {
            super(view);
            // The row's own context, used to start the video activities.
            mContext = view.getContext();

            txt_Title = view.findViewById(R.id.txt_Title);
            // Limits the title's marquee to a single pass once TitleClickListener selects it.
            txt_Title.setMarqueeRepeatLimit(1);
            mThumbnailImage = view.findViewById(R.id.iv_ScreenShot);
            img_loadingbar = view.findViewById(R.id.img_loadingbar);
            txt_time = view.findViewById(R.id.txt_time);
            txt_total_view = view.findViewById(R.id.txt_total_view);
            ll_ThumbContainer = view.findViewById(R.id.ll_ThumbContainer);
            rl_Real_Logo = view.findViewById(R.id.rl_Real_Logo);
            rl_Text = view.findViewById(R.id.rl_Text);

        }


    }

}
