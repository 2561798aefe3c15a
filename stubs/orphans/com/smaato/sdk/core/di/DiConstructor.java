package com.smaato.sdk.core.di;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class DiConstructor {
}
