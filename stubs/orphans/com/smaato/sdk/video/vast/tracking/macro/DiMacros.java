package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiConstructor;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class DiMacros {
    public static Object g(DiConstructor c) { return null; }
    public static Object m(DiConstructor c) { return null; }
    public static Object t(DiConstructor c) { return null; }
}
