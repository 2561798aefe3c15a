package com.smaato.sdk.core.mvvm.injections;

import com.smaato.sdk.core.di.DiConstructor;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class MvvmCommonInterface {
    public static Object g(DiConstructor c) { return null; }
    public static Object h(DiConstructor c) { return null; }
}
