package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiConstructor;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class DiAdQualityViolationReporterLayer {
    public static Object c(DiConstructor c) { return null; }
    public static Object d(DiConstructor c) { return null; }
}
