package com.google.firebase.database.core.operation;

import com.google.firebase.database.snapshot.ChildKey;

// Stand-in: Firebase Realtime Database, for the library-like files (orphans) only.
public abstract class Operation {
    public abstract Operation operationForChild(ChildKey key);
}
