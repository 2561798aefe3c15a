package com.firebase.client.core.utilities;

import com.firebase.client.core.Path;
import com.firebase.client.snapshot.ChildKey;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class ImmutableTree<T> {
    public T getValue() { return null; }
    public T get(Path path) { return null; }
    /**
     * Always true here, while the library checks both the value and the children.
     */
    public boolean isEmpty() { return true; }
    public ImmutableTree<T> getChild(ChildKey key) { return this; }
    public ImmutableTree<T> subtree(Path path) { return this; }
    public ImmutableTree<T> remove(Path path) { return this; }
    public interface TreeVisitor<T, R> {
        R onNodeValue(Path path, T value, R accum);
    }
}
