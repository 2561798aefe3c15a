/*
 * Binds a list of thumb models to a RecyclerView grid with two row kinds: ad slots, which are
 * handed to Ads_Utils with adsListener so a slot without an ad is removed, and plain thumbs with
 * text, colour, image and badges. A tap on a plain thumb runs through bindThumbActions, then
 * askPassword when locked, then openItem, which picks sub thumbs, a page, a popup or a video
 * source. openVideo writes the planet ids into Live_Streams_Setting before starting
 * MyPlanetTokenTask, which reads them back. thumbList and originalList start as one list, and
 * getFilter builds its ThumbFilter over originalList.
 */
package com.drasanix.france.adapter.thumb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.drasanix.france.MainActivity;
import com.drasanix.france.R;
import com.drasanix.france.async.streamasync.MyDiltvTokenTask;
import com.drasanix.france.async.streamasync.MyPlanetTokenTask;
import com.drasanix.france.async.streamasync.MySwiftTokenTask;
import com.drasanix.france.async.streamasync.SatelliteDataTask;
import com.drasanix.france.frames.ThumbListFrame;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.dialog.AffiliateAdsModel;
import com.drasanix.france.models.dialog.ApplicationAdsModel;
import com.drasanix.france.models.dialog.EarningModel;
import com.drasanix.france.models.dialog.WebAndVideoAdsModel;
import com.drasanix.france.models.satellite.SatelliteDetailModel;
import com.drasanix.france.models.stream.Live_Streams_Setting;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.pages.SatelliteDetailPage;
import com.drasanix.france.pages.YoutubeListPage;
import com.drasanix.france.popup.AffiliateAdsPopup;
import com.drasanix.france.popup.ApplicationAdsPopup;
import com.drasanix.france.popup.EarningPopup;
import com.drasanix.france.popup.WebAndVideoAdsPopup;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.Stream_Utils;
import com.drasanix.france.utils.Youtube_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

import java.io.Serializable;
import java.util.List;

/**
 * The grid of one channel tab: each thumb's name, sub name, colour and thumbnail; a thumb with is_ads is a
 * native ad slot, dropped when no ad can fill it.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> implements Filterable {

    /**
     * Callback for ad rows: adsListener implements it to drop a slot by item.
     */
    public interface MessageAdapterListener {
        void onThumbRemoved(int position, ThumbModel item);
    }

    public final Context context;
    public List<ThumbModel> thumbList;
    /**
     * Same list object as thumbList at construction; adsListener also removes from it only once
     * thumbList has become a different list, so one item is never removed twice.
     */
    public final List<ThumbModel> originalList;
    /**
     * Created on first getFilter call and reused after that.
     */
    public ThumbFilter filter;
    /** The frame showing this grid; its menu locks, unlocks and (un)favours a thumb on a long press. */
    public ThumbListFrame frame;

    /**
     * Keeps the caller's list itself, not a copy, so removals here change the caller's list too.
     */
    public ThumbAdapter(Context context, List<ThumbModel> thumbList) {
        this.context = context;
        this.thumbList = thumbList;
        this.originalList = thumbList;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 is an ad slot; both layouts share ThumbHolder, but an ad row's views are
        // never read by onBindViewHolder.
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.adapter_native_ads : R.layout.adapter_thumb, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the layout choice in onCreateViewHolder: 1 for ads, 0 otherwise.
        return thumbList.get(position).is_ads ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        ThumbModel thumb = thumbList.get(position);
        if (thumb.is_ads) {
            // The return skips all thumb binding for ad rows; adsListener is how Ads_Utils removes
            // the slot.
            Ads_Utils.requestNativeAd(holder.itemView, position, thumb, 0, adsListener);
            return;
        }
        holder.title.setText(thumb.name);
        holder.subTitle.setText(thumb.sub_name);
        // Visibility is set both ways because a recycled holder may still carry GONE from an
        // earlier row.
        holder.subTitle.setVisibility(thumb.sub_name == null || thumb.sub_name.isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setBackgroundColor(thumb.color);
        // The else branch resets the image so a recycled holder does not show the previous thumb's
        // picture.
        if (thumb.thumbnail_url != null && !thumb.thumbnail_url.isEmpty())
            new ImageLoadGlide().imageLoad(thumb.thumbnail_url, holder.thumbnail, context, null);
        else holder.thumbnail.setImageResource(R.drawable.ic_launcher);
        // Badges and listeners are rebound on each bind, so a recycled holder never keeps another
        // thumb's handlers.
        bindThumbActions(holder, thumb);
    }

    /** Favourite and lock badges; a tap opens the thumb (a locked one after its password), a long press shows the frame's menu. */
    public void bindThumbActions(final ThumbHolder holder, final ThumbModel thumb) {
        // Set both ways for the same recycling reason as the subtitle.
        holder.favorite.setVisibility(thumb.is_favorite ? View.VISIBLE : View.GONE);
        holder.lock.setVisibility(thumb.is_password_protected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because ad removals can shift rows after
                // binding; NO_POSITION means the row is being removed, so the tap is ignored.
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // A playlist's group and country copies are parsed without the lock status: the stored list counts too.
                ThumbModel tapped = thumbList.get(position);
                if (tapped.is_password_protected || tapped.getStatusOfPassword()) askPassword(position);
                else openItem(position);
            }
        });
        // Unlike the tap, the long press uses the thumb captured at bind time.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed when no frame is attached.
                if (frame == null) return false;
                frame.showThumbMenu(view, thumb);
                return true;
            }
        });
    }

    /** Asks the parental password; PasswordDialogListener opens the thumb on an exact match only. */
    public void askPassword(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_parental_password, null);
        // Only one entry is needed to check an existing password, so the confirm field is hidden.
        view.findViewById(R.id.til_Confirm_Password).setVisibility(View.GONE);
        AlertDialog dialog = passwordDialog(context, view, R.string.enter_password);
        // The listener is attached before show() so it can take over the OK button as the dialog
        // appears; the position is the one read at tap time.
        dialog.setOnShowListener(new PasswordDialogListener(this, dialog, view.findViewById(R.id.et_Password),
                view.findViewById(R.id.til_Password),
                ThumbListFrame.parentalPassword(), position));
        dialog.show();
    }

    /** A dialog around the password view whose OK button the show listener takes over. */
    public static AlertDialog passwordDialog(Context context, View view, int title) {
        return new AlertDialog.Builder(context).setTitle(title).setView(view)
                .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).create();
    }

    /** Performs the tap of thumbList.get(position): its sub thumbs, else the target of its mode. */
    public void openItem(int position) {
        ThumbModel thumb = thumbList.get(position);
        // Sub thumbs take precedence over the mode; outside MainActivity, such a thumb opens
        // nothing.
        if (thumb.thumbList != null && thumb.thumbList.size() > 0) {
            if (context instanceof MainActivity) ((MainActivity) context).showSubThumbs(thumb);
        } else if (thumb.mode.equalsIgnoreCase(ThumbModel.VIDEO)) {
            openVideo(thumb);
        } else if (thumb.mode.equalsIgnoreCase(ThumbModel.SATELLITE)) {
            // A non-empty satellite_url is downloaded in the background; otherwise the inline
            // satellite_data is shown directly.
            if (!thumb.satellite_url.equalsIgnoreCase("")) {
                new SatelliteDataTask(context, thumb.name, thumb.thumbnail_url).execute(thumb.satellite_url);
            } else {
                SatelliteDetailModel model = new SatelliteDetailModel();
                model.setCHANNEL_DATA(thumb.satellite_data);
                model.setCHANNEL_IMAGE(thumb.thumbnail_url);
                model.setCHANNEL_TITLE(thumb.name);
                start(SatelliteDetailPage.class, SatelliteDetailPage.EXTRA_MODEL, model);
            }
        } else if (thumb.mode.equalsIgnoreCase(ThumbModel.WEBSITE)) {
            // With is_system_browser the URL leaves the app; otherwise the whole thumb goes to
            // BrowserPage.
            if (thumb.is_system_browser) General_Utils.openBrowser(context, Uri.parse(thumb.website_url));
            else start(BrowserPage.class, BrowserPage.EXTRA_MODEL, thumb);
        } else if (thumb.mode.equalsIgnoreCase(ThumbModel.WEB_AND_VIDEO)) {
            WebAndVideoAdsModel model = new WebAndVideoAdsModel();
            model.thumb_url = thumb.thumbnail_url;
            model.description = thumb.description;
            model.full_title = thumb.full_title;
            model.banner_url = thumb.banner_url;
            model.website_url = thumb.website_url;
            model.is_system_browser = thumb.is_system_browser;
            start(WebAndVideoAdsPopup.class, WebAndVideoAdsPopup.EXTRA_MODEL, model);
        } else if (thumb.mode.equalsIgnoreCase(ThumbModel.AFFLIATE)) {
            AffiliateAdsModel model = new AffiliateAdsModel();
            model.thumb_url = thumb.thumbnail_url;
            model.description = thumb.description;
            model.full_title = thumb.full_title;
            model.banner_url = thumb.banner_url;
            model.website_url = thumb.website_url;
            model.is_system_browser = thumb.is_system_browser;
            start(AffiliateAdsPopup.class, AffiliateAdsPopup.EXTRA_MODEL, model);
        } else if (thumb.mode.equalsIgnoreCase(ThumbModel.APPLICATION)) {
            ApplicationAdsModel model = new ApplicationAdsModel();
            model.thumb_url = thumb.thumbnail_url;
            model.description = thumb.description;
            model.full_title = thumb.full_title;
            model.image_url = thumb.banner_url;
            model.package_id = thumb.application_package_id;
            model.download_url = thumb.application_download_url;
            model.website_url = thumb.website_url.equalsIgnoreCase("") ? "market://details?id=" + thumb.application_package_id : thumb.website_url;
            model.is_system_browser = thumb.is_system_browser;
            start(ApplicationAdsPopup.class, ApplicationAdsPopup.EXTRA_MODEL, model);
        } else if (thumb.mode.equalsIgnoreCase(ThumbModel.EARNING)) {
            EarningModel model = new EarningModel();
            model.referral_code = thumb.referral_code;
            model.youtube_video_id = thumb.youtube_video_id;
            model.stream_video_url = thumb.stream_video_url;
            model.description = thumb.description;
            model.is_premium = thumb.is_premium;
            model.full_title = thumb.full_title;
            model.banner_url = thumb.banner_url;
            model.application_package_id = thumb.application_package_id;
            model.application_fileName = thumb.application_filename;
            model.application_download_url = thumb.application_download_url;
            model.progress_downloading_message = thumb.progress_downloading_message;
            model.progress_install_message = thumb.progress_install_message;
            // Same store-link fallback as the application case.
            model.website_url = thumb.website_url.equalsIgnoreCase("") ? "market://details?id=" + thumb.application_package_id : thumb.website_url;
            model.is_system_browser = thumb.is_system_browser;
            model.is_play_in_youtube = thumb.is_play_in_youtube;
            start(EarningPopup.class, EarningPopup.EXTRA_MODEL, model);
        }
    }

    /** A video: token channels, a stream URL, a YouTube video, or a YouTube playlist or search. */
    public void openVideo(ThumbModel thumb) {
        // The first source that is set wins, in this order: planet ids, diltv, swift, stream URL,
        // YouTube id, then a playlist or search, so a thumb with both a stream URL and a YouTube
        // id plays the stream.
        if (thumb.planet_category_id != null && thumb.planet_channel_id != null) {
            String category_url = Live_Streams_Setting.planet_url + "api.php" + "?device_id=";
            // These statics must be written before execute, because MyPlanetTokenTask reads the
            // category and channel ids from Live_Streams_Setting rather than from the thumb.
            Live_Streams_Setting.planet_category_id = thumb.planet_category_id;
            Live_Streams_Setting.planet_channel_id = thumb.planet_channel_id;
            Live_Streams_Setting.planet_category_url = category_url;
            Live_Streams_Setting.is_premium = thumb.is_premium;
            new MyPlanetTokenTask(context, thumb, Live_Streams_Setting.is_premium, Live_Streams_Setting.stream_Url, thumb.name, thumb.thumbnail_url).execute(category_url);
        } else if (thumb.diltv_id != null) {
            // When the dhamaka settings check fails, the tap does nothing and shows no message;
            // the swift branch behaves the same way.
            if (Live_Streams_Setting.is_Dhamaka_Detail_Ok())
                new MyDiltvTokenTask(context, thumb, thumb.is_premium, thumb.diltv_id, Live_Streams_Setting.stream_Url,
                        thumb.name, thumb.thumbnail_url).execute(Live_Streams_Setting.dhamaka_token_url);
        } else if (thumb.swift_id != null) {
            if (Live_Streams_Setting.is_Swift_Detail_Ok())
                new MySwiftTokenTask(context, thumb, thumb.is_premium, thumb.swift_id, Live_Streams_Setting.stream_Url,
                        thumb.name, thumb.thumbnail_url).execute(Live_Streams_Setting.swift_token_url);
        } else if (!thumb.stream_video_url.equalsIgnoreCase("")) {
            // A direct stream gets an empty encode tag and no callback, unlike the token tasks,
            // which pass their own tag.
            Stream_Utils.play_Stream(context, thumb, thumb.is_premium, thumb.stream_video_url,
                    thumb.name, thumb.thumbnail_url, thumb.stream_video_url, "", null);
        } else if (!thumb.youtube_video_id.equalsIgnoreCase("")) {
            Youtube_Utils.playYoutubeVideo(context, thumb, thumb.is_premium, thumb.youtube_video_id, thumb.name, thumb.thumbnail_url, thumb.is_play_in_youtube);
        } else if (!thumb.youtube_search_playlist_keyword.equalsIgnoreCase("") || !thumb.youtube_playlist_id.equalsIgnoreCase("")) {
            start(YoutubeListPage.class, YoutubeListPage.EXTRA_MODEL, thumb);
        }
    }

    /**
     * Starts the page with the model as a Serializable extra under the page's key, from this
     * adapter's context.
     */
    public void start(Class<?> page, String extra, Serializable model) {
        Intent intent = new Intent(context, page);
        intent.putExtra(extra, model);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty grid.
        return thumbList == null ? 0 : thumbList.size();
    }

    /** Drops an ad slot: posted, as it may come while the grid binds, and looked up again as positions may move. */
    public final MessageAdapterListener adsListener = new MessageAdapterListener() {
        @Override
        public void onThumbRemoved(int position, ThumbModel item) {
            // The removal is posted to the main looper so it runs after any bind in progress,
            // never during one.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The item is looked up again because positions may have moved since the ad
                // request; an index below zero means it is already gone.
                int index = thumbList.indexOf(item);
                if (index < 0) return;
                thumbList.remove(index);
                // Removing it from originalList as well keeps the filter from bringing the slot
                // back.
                if (originalList != thumbList) originalList.remove(item);
                // The index found now is notified, not the position passed in.
                notifyItemRemoved(index);
            });
        }
    };

    @Override
    public Filter getFilter() {
        // The filter works over originalList, so it sees every thumb, not just the ones shown.
        if (filter == null) filter = new ThumbFilter(originalList, this);
        return filter;
    }

    /**
     * Looks up each row view once by id when the holder is created.
     */
    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public final TextView title, subTitle;
        public final ImageView thumbnail;
        public final ImageView favorite, lock;

        public ThumbHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_Title);
            subTitle = itemView.findViewById(R.id.txt_Sub_Title);
            thumbnail = itemView.findViewById(R.id.img_Icon);
            favorite = itemView.findViewById(R.id.img_Favorite);
            lock = itemView.findViewById(R.id.img_Lock);
        }
    }
}
