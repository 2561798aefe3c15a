package com.applovin.exoplayer2.m;

// Stand-in: AppLovin's repackaged ExoPlayer (R8 names), for the library-like files (orphans) only.
public interface n {
    final class a {
        public static void h(a listener, o size) { }
    }
}
