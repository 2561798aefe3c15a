package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiConstructor;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class CoreModuleInterface {
    public static Object b(DiConstructor c) { return null; }
    public static Object g(DiConstructor c) { return null; }
    public static Object I(DiConstructor c) { return null; }
    public static Object K(DiConstructor c) { return null; }
}
