package com.firebase.client.utilities;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class LogWrapper {
    public boolean logsDebug() { return false; }
    public void debug(String message) { }
}
