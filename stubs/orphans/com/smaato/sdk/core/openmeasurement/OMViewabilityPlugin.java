package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiConstructor;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class OMViewabilityPlugin {
    public static Object e(DiConstructor c) { return null; }
    public static Object f(DiConstructor c) { return null; }
}
