package com.google.firebase.database.snapshot;

// Stand-in: Firebase Realtime Database, for the library-like files (orphans) only.
public interface Node {
    Node getImmediateChild(ChildKey key);
}
