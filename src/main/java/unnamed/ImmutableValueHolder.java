/*
 * Holds a value with the hash it had when stored, so in-place changes can be detected later.
 */
package unnamed;

public final class ImmutableValueHolder<T> extends DataHolder<T> {
    public final T value;
    public final int hash;

    public ImmutableValueHolder(T value, int hash) {
        this.value = value;
        this.hash = hash;
    }

    public final void checkUnmutated() {
        // A null value counts as hash 0; a string "a" stored with hash 97 passes.
        if (!((this.value != null ? this.value.hashCode() : 0) == this.hash)) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
