package com.firebase.client.core;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public final class Tag {
    public long getTagNumber() { return 0; }
}
