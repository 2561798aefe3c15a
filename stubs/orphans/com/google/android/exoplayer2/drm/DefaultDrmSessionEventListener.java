package com.google.android.exoplayer2.drm;

// Stand-in: ExoPlayer 2.11 API (2.14 on the class path differs), for the library-like files (orphans) only.
public interface DefaultDrmSessionEventListener {
    void onDrmSessionReleased();
}
