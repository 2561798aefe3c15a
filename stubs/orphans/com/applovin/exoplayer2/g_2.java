package com.applovin.exoplayer2;

import android.os.Bundle;

// Stand-in: AppLovin's repackaged ExoPlayer (R8 names), for the library-like files (orphans) only.
public interface g_2 {
    interface a { g_2 fromBundle(Bundle bundle); }
}
