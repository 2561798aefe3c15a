package com.google.firebase.inject;

// Stand-in: Firebase components/common, for the library-like files (orphans) only.
public interface Provider<T> {
    T get();
}
