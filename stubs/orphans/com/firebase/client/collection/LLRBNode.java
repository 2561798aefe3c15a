package com.firebase.client.collection;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public interface LLRBNode<K, V> {
    abstract class NodeVisitor<K, V> {
        public abstract void visitEntry(K key, V value);
    }
}
