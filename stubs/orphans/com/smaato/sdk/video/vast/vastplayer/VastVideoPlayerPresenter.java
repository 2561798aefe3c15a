package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class VastVideoPlayerPresenter {
    public static void b(VastVideoPlayerPresenter presenter, VastVideoAdPlayerView view) { }
}
