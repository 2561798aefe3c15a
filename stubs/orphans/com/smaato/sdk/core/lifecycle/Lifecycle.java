package com.smaato.sdk.core.lifecycle;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface Lifecycle {
    interface Observer { }
}
