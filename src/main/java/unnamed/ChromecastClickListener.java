package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.popup.ChromecastVideoPopup;

/**
 * Offers to cast the player's stream: opens ChromecastVideoPopup with the URL without token (or
 * the stream URL when there is none), its encode tag, title and premium flag.
 */
public final class ChromecastClickListener implements View.OnClickListener {

    public final ExoVideoPlayer player;

    public ChromecastClickListener(ExoVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(player, ChromecastVideoPopup.class);
        intent.putExtra(ChromecastVideoPopup.EXTRA_IS_PREMIUM, player.isPremium);
        intent.putExtra(ChromecastVideoPopup.EXTRA_STREAM_TITLE, player.title);
        intent.putExtra(ChromecastVideoPopup.EXTRA_WITHOUT_STREAM_ENCODE_URL, player.withoutEncodeStreamUrl.equalsIgnoreCase("") ? player.streamUrl : player.withoutEncodeStreamUrl);
        intent.putExtra(ChromecastVideoPopup.EXTRA_ENCODE_TAG, player.encodeTag);
        player.startActivity(intent);
    }
}
