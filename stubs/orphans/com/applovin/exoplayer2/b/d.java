package com.applovin.exoplayer2.b;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

// Stand-in: AppLovin's repackaged ExoPlayer (R8 names), for the library-like files (orphans) only.
public final class d implements g_2 {
    public static d b(Bundle bundle) { return new d(); }
}
