package com.fyber.inneractive.sdk.util;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public class IAlog {
    public static void e(String format, Object... args) { }
    public static String a(Object o) { return o.getClass().getSimpleName() + ": "; }
}
