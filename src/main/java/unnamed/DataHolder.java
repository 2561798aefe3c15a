package unnamed;

/** Base of ImmutableValueHolder: a data store's current value. */
public abstract class DataHolder<T> {
}
