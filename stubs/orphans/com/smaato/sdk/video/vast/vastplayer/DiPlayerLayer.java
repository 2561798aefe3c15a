package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class DiPlayerLayer {
    public static Object p(DiConstructor c) { return null; }
    public static Object u(DiConstructor c) { return null; }
    public static void y(DiRegistry registry) { }
}
