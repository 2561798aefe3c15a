package unnamed;

import android.Manifest;
import android.net.Uri;

import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.utils.DataParsing_Utils;
import com.drasanix.france.utils.General_Utils;

/**
 * Ends the start of a player opened by another app once the settings are loaded: the overlays,
 * then the stream. A local content or file URI first asks for the storage permission (request
 * code 111, which ExoVideoPlayer.onRequestPermissionsResult answers by playing it).
 */
public final class IntentParsingListener implements DataParsing_Utils.IntentModeParsingListener {

    public final ExoVideoPlayer player;

    public IntentParsingListener(ExoVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onParsingComplete() {
        player.refreshOverlayState();
        String scheme = Uri.parse(player.streamUrl).getScheme();
        if (("content".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme))
                && !General_Utils.checkPermission(player, Manifest.permission.READ_EXTERNAL_STORAGE, 111, false)) {
            return;
        }
        player.playStream(player.streamUrl);
    }
}
