package com.smaato.sdk.core.dns;

import com.smaato.sdk.core.di.DiConstructor;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class DiDns {
    public static Object d(DiConstructor c) { return null; }
    public static Object e(DiConstructor c) { return null; }
}
