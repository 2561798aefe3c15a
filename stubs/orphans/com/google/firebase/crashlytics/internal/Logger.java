package com.google.firebase.crashlytics.internal;

import android.util.Log;

// Stand-in: Firebase Crashlytics internals (R8 names), for the library-like files (orphans) only.
public class Logger {
    private static final Logger LOGGER = new Logger();
    public static Logger getLogger() { return LOGGER; }
    public void w(String message, Throwable t) { Log.w("FirebaseCrashlytics", message, t); }
}
