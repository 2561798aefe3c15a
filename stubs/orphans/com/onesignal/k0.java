package com.onesignal;

// Stand-in: OneSignal internals (R8 names), for the library-like files (orphans) only.
public class k0 {
    public interface a { }
}
