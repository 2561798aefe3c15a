package com.smaato.sdk.video.vast.vastplayer;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class b {
    public b(VideoPlayer player, VideoViewResizeManager resizeManager, SkipButtonVisibilityManager skipManager, Object config) { }
    public interface a {
        void b();
        void d();
        void onVideoResumed();
    }
}
