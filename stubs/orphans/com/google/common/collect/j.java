package com.google.common.collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

// Stand-in: Guava internals (R8 names / members Guava keeps private), for the library-like files (orphans) only.
public abstract class j<K, V> {
    private final Map<K, Collection<V>> map;
    protected j(Map<K, Collection<V>> map) { this.map = map; }
    public Map<K, Collection<V>> asMap() { return map; }
    public Set<K> keySet() { return map.keySet(); }
    public Set<K> g() { return keySet(); }
    public Set<K> o() { return keySet(); }
}
