package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.ChildKey;

// Stand-in: Firebase Realtime Database, for the library-like files (orphans) only.
public class WriteTreeRef {
    public WriteTreeRef child(ChildKey key) { return this; }
}
