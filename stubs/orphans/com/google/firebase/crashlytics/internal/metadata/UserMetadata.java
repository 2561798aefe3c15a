package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import unnamed.MetaDataStore;

// Stand-in: Firebase Crashlytics internals (R8 names), for the library-like files (orphans) only.
public class UserMetadata {
    public MetaDataStore a;
    public String c;
    public static class Keys {
        public Map<String, String> getKeys() { return null; }
    }
    public static class a {
        public final AtomicMarkableReference<Keys> a = new AtomicMarkableReference<>(null, false);
        public final AtomicReference<Callable<Void>> b = new AtomicReference<>();
        public boolean c;
        public UserMetadata this$0;
    }
}
