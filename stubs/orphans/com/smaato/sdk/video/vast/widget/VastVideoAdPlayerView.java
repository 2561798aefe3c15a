package com.smaato.sdk.video.vast.widget;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class VastVideoAdPlayerView {
}
