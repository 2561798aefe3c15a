package com.google.firebase.components;

// Stand-in: Firebase components/common, for the library-like files (orphans) only.
public interface ComponentContainer {
}
