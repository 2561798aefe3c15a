package unnamed;

import com.drasanix.france.player.ExoVideoPlayer;

/**
 * Shows the cast guide of the player (posted once the report guide has been seen).
 */
public final class ChromecastGuideRunnable implements Runnable {

    public final ExoVideoPlayer player;

    public ChromecastGuideRunnable(ExoVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        ExoVideoPlayer.showChromecastGuide(player);
    }
}
