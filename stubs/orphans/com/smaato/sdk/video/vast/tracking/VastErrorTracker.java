package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class VastErrorTracker {
    public void track(PlayerState state) { }
}
