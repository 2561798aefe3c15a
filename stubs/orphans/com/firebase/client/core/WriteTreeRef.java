package com.firebase.client.core;

import com.firebase.client.snapshot.ChildKey;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class WriteTreeRef {
    public WriteTreeRef child(ChildKey key) { return this; }
}
