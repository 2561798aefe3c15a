package com.google.firebase.database.core.utilities;

// Stand-in: Firebase Realtime Database, for the library-like files (orphans) only.
public class ImmutableTree<T> {
}
