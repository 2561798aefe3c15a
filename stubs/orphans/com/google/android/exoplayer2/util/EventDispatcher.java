package com.google.android.exoplayer2.util;

// Stand-in: ExoPlayer 2.11 API (2.14 on the class path differs), for the library-like files (orphans) only.
public final class EventDispatcher<T> {
    public interface Event<T> {
        void sendTo(T listener);
    }
}
