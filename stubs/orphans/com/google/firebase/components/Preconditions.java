package com.google.firebase.components;

// Stand-in: Firebase components/common, for the library-like files (orphans) only.
public final class Preconditions {
    public static void checkArgument(boolean expression, String message) {
        if (!expression) throw new IllegalArgumentException(message);
    }
}
