package com.google.firebase.tracing;

// Stand-in: Firebase components/common, for the library-like files (orphans) only.
public final class FirebaseTrace {
    public static void pushTrace(String name) { }
    public static void popTrace() { }
}
