package com.firebase.client;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class FirebaseError {
}
