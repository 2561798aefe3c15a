package com.firebase.client.core.operation;

import com.firebase.client.snapshot.ChildKey;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public abstract class Operation {
    public abstract Operation operationForChild(ChildKey key);
}
