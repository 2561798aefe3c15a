package com.google.firebase.crashlytics.internal.common;

import java.io.Closeable;
import java.io.IOException;

// Stand-in: Firebase Crashlytics internals (R8 names), for the library-like files (orphans) only.
public class CommonUtils {
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) return;
        try { closeable.close(); } catch (IOException e) { com.google.firebase.crashlytics.internal.Logger.getLogger().w(message, e); }
    }
}
