/*
 * Lists the saved playlists inside the dialog of MainActivity.showSavedPlaylists and sends each
 * row's actions back to the activity. The list is read from preferences when the adapter is built,
 * and row 0 is the current playlist. The delete action asks the activity to remove the playlist,
 * then rereads the list and redraws, so the rows follow what was saved.
 */
package com.drasanix.france.adapter.iptv;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.MainActivity;
import com.drasanix.france.R;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.Guide_Model;
import com.drasanix.france.models.IPTVModel;

import java.util.List;

/**
 * The saved playlists. The first is the current one, its icon a check mark; a tap on another
 * switches to it; each row can be shared, shown as a QR code or deleted (each with its guide).
 */
public class IptvAdapter extends RecyclerView.Adapter<IptvAdapter.IptvHolder> {

    public final MainActivity activity;
    public final Dialog dialog;
    /**
     * Read once when the adapter is built; only the delete action refreshes it.
     */
    public List<IPTVModel> iptvList = MainActivity.getIPTVList();

    public IptvAdapter(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public IptvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IptvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_iptv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IptvHolder holder, int position) {
        IPTVModel iptvModel = iptvList.get(position);
        // Index 0 is the current playlist, because savePlaylist puts it first.
        boolean current = position == 0;
        String name = iptvModel.getPlaylist_Name();
        // Other rows show the name's first letter in upper case, or ? when the name is empty.
        holder.icon.setText(current ? "\u2713" : name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase());
        holder.icon.setBackgroundColor(iptvModel.getColor());
        holder.title.setText(name);
        holder.title.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        holder.url.setText(iptvModel.getPlaylist_Url());
        // A tap on the current row does nothing; any other row switches to its playlist, which
        // also dismisses the dialog.
        holder.itemView.setOnClickListener(v -> {
            if (!current) activity.switchPlaylist(iptvModel);
        });
        // Listeners are set again on every bind because holders are reused for other rows; each
        // button shows its guide over the dialog on its first click.
        activity.onGuidedClick(dialog, holder.share, Guide_Model.guide_playlist_share, SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_SHARE, null,
                () -> activity.sharePlaylist(iptvModel));
        activity.onGuidedClick(dialog, holder.qrCode, Guide_Model.guide_playlist_qr_code_viewer, SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_QR_CODE, null,
                () -> activity.showPlaylistQrCode(iptvModel));
        activity.onGuidedClick(dialog, holder.delete, Guide_Model.guide_playlist_delete, SharedPreferenceManager.SHOWCASE_IPTV_PLAYLIST_DELETE, null, () -> {
            // deletePlaylist saves the shortened list before returning, so the reread below
            // already has the next playlist first, shown as current.
            activity.deletePlaylist(iptvModel);
            iptvList = MainActivity.getIPTVList();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return iptvList.size();
    }

    public static class IptvHolder extends RecyclerView.ViewHolder {
        public final TextView icon, title, url;
        public final View share, qrCode, delete;

        public IptvHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.txt_Iptv_Icon);
            title = itemView.findViewById(R.id.txt_Title);
            url = itemView.findViewById(R.id.txt_Description);
            share = itemView.findViewById(R.id.btn_Share);
            qrCode = itemView.findViewById(R.id.btn_Qr_Code);
            delete = itemView.findViewById(R.id.btn_Delete);
        }
    }
}
