package com.smaato.sdk.core.util;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class Objects {
    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
