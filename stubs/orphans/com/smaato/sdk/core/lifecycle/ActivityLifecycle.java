package com.smaato.sdk.core.lifecycle;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class ActivityLifecycle {
    public static void d(ActivityLifecycle lifecycle, Lifecycle.Observer observer) { }
}
