package com.smaato.sdk.video.vast.vastplayer;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class SkipButtonVisibilityManager {
    public static SkipButtonVisibilityManager create(VideoTimings timings) { return new SkipButtonVisibilityManager(); }
}
