package com.firebase.client.core;

import com.firebase.client.snapshot.ChildKey;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class Path implements Iterable<ChildKey> {
    private final List<ChildKey> keys = new ArrayList<>();
    public boolean isEmpty() { return keys.isEmpty(); }
    @Override
    public Iterator<ChildKey> iterator() { return keys.iterator(); }
}
