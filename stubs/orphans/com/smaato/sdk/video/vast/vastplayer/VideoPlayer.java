package com.smaato.sdk.video.vast.vastplayer;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface VideoPlayer {
    long getDuration();
    void setVolume(float volume);
}
