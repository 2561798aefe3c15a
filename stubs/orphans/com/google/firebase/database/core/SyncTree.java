package com.google.firebase.database.core;

import com.google.firebase.database.core.operation.Operation;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.snapshot.Node;
import java.util.ArrayList;

// Stand-in: Firebase Realtime Database, for the library-like files (orphans) only.
public class SyncTree {
    public ArrayList c(Operation operation, ImmutableTree serverCache, Node node, WriteTreeRef writes) { return new ArrayList(); }
}
