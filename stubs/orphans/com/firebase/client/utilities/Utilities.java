package com.firebase.client.utilities;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class Utilities {
    public static void hardAssert(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
    }
}
