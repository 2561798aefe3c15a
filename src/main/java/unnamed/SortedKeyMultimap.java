/*
 * A Guava multimap base backed by the TreeMap given to its constructor, exposing its map and key
 * views under sorted types.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;

@GwtCompatible
public abstract class SortedKeyMultimap<K, V> extends com.google.common.collect.j<K, V> {
    @Override
    public SortedMap<K, Collection<V>> asMap() {
        // The cast only narrows the declared type; a view that is not a SortedMap would throw
        // ClassCastException.
        return (SortedMap) super.asMap();
    }

    @Override
    public SortedSet<K> keySet() {
        return (SortedSet) super.keySet();
    }

    public SortedKeyMultimap(TreeMap map) {
        super(map);
    }

    @Override
    public final Set<K> g() {
        return o();
    }
}
