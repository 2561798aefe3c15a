package com.google.firebase.database.collection;

// Stand-in: Firebase Realtime Database, for the library-like files (orphans) only.
public interface LLRBNode<K, V> {
    abstract class NodeVisitor<K, V> {
        public abstract void visitEntry(K key, V value);
    }
}
