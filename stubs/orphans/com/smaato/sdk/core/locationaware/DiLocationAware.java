package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.DiConstructor;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class DiLocationAware {
    public static Object a(DiConstructor c) { return null; }
}
