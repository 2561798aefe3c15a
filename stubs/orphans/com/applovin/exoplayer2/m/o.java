package com.applovin.exoplayer2.m;

// Stand-in: AppLovin's repackaged ExoPlayer (R8 names), for the library-like files (orphans) only.
public final class o {
}
