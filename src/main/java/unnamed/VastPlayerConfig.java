package unnamed;

/** What PlayerReadyHandler builds a video player with: muted or not, and the player config. */
public class VastPlayerConfig {
    public boolean muted;
    public Object config;
}
