package com.smaato.sdk.core.log;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface Logger {
}
