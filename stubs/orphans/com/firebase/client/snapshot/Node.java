package com.firebase.client.snapshot;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public interface Node {
    Node getImmediateChild(ChildKey key);
}
