package com.smaato.sdk.core.util;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class Whatever {
}
