package com.firebase.client.utilities;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class Pair<T, U> {
    public T getFirst() { return null; }
    public U getSecond() { return null; }
}
