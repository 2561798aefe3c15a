/*
 * Starts the channel report popup from the player activity. It passes the stream title and URL,
 * which are read from the player at click time, not when the listener is made.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.popup.ChannelReportPopup;

/**
 * Opens ChannelReportPopup with the title and URL of the player's stream.
 */
public final class ReportChannelClickListener implements View.OnClickListener {

    public final ExoVideoPlayer player;

    public ReportChannelClickListener(ExoVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        // The player activity serves as the intent's context and also starts the popup itself.
        Intent intent = new Intent(player, ChannelReportPopup.class);
        intent.putExtra(ChannelReportPopup.EXTRA_STREAM_TITLE, player.title);
        intent.putExtra(ChannelReportPopup.EXTRA_STREAM_URL, player.streamUrl);
        player.startActivity(intent);
    }
}
