package com.drasanix.france.adapter.thumb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.R;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

import java.util.List;

/**
 * The grid of one channel tab: each thumb's name, sub name, colour and thumbnail; a thumb with is_ads is a
 * native ad slot, dropped when no ad can fill it.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> implements Filterable {

    public interface MessageAdapterListener {
        void onThumbRemoved(int position, ThumbModel item);
    }

    public final Context context;
    public List<ThumbModel> thumbList;
    public final List<ThumbModel> originalList;
    public ThumbFilter filter;

    public ThumbAdapter(Context context, List<ThumbModel> thumbList) {
        this.context = context;
        this.thumbList = thumbList;
        this.originalList = thumbList;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.adapter_native_ads : R.layout.adapter_thumb, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return thumbList.get(position).is_ads ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        ThumbModel thumb = thumbList.get(position);
        if (thumb.is_ads) {
            Ads_Utils.requestNativeAd(holder.itemView, position, thumb, 0, adsListener);
            return;
        }
        holder.title.setText(thumb.name);
        holder.subTitle.setText(thumb.sub_name);
        holder.subTitle.setVisibility(thumb.sub_name == null || thumb.sub_name.isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setBackgroundColor(thumb.color);
        if (thumb.thumbnail_url != null && !thumb.thumbnail_url.isEmpty())
            new ImageLoadGlide().imageLoad(thumb.thumbnail_url, holder.thumbnail, context, null);
        else holder.thumbnail.setImageResource(R.drawable.ic_launcher);
    }

    @Override
    public int getItemCount() {
        return thumbList == null ? 0 : thumbList.size();
    }

    /** Drops an ad slot: posted, as it may come while the grid binds, and looked up again as positions may move. */
    public final MessageAdapterListener adsListener = new MessageAdapterListener() {
        @Override
        public void onThumbRemoved(int position, ThumbModel item) {
            new Handler(Looper.getMainLooper()).post(() -> {
                int index = thumbList.indexOf(item);
                if (index < 0) return;
                thumbList.remove(index);
                if (originalList != thumbList) originalList.remove(item);
                notifyItemRemoved(index);
            });
        }
    };

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new ThumbFilter(originalList, this);
        return filter;
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public final TextView title, subTitle;
        public final ImageView thumbnail;

        public ThumbHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_Title);
            subTitle = itemView.findViewById(R.id.txt_Sub_Title);
            thumbnail = itemView.findViewById(R.id.img_Icon);
        }
    }
}
