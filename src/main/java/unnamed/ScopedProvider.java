package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.Objects;

/**
 * Provider that asks the wrapped {@link #factory} for an instance once and returns that same
 * instance on every later call to {@link #get(DiConstructor)}.
 * <p>
 * A recursive call of {@link #get(DiConstructor)} that yields a different instance results in an
 * {@link IllegalStateException}.
 */
public final class ScopedProvider<T> implements ClassFactory<T> {
    /**
     * A private sentinel, so any value the factory returns can be stored and told apart from not
     * yet created.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ClassFactory<T> factory;

    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(ClassFactory<T> factory) {
        this.factory = Objects.requireNonNull(factory);
    }

    @Override
    public final @NonNull T get(DiConstructor diConstructor) {
        // Double-checked locking on the volatile instance field
        Object instance = this.instance;
        if (instance == UNINITIALIZED) {
            // Locking on this is reentrant, so a recursive call from factory.get on the same
            // thread enters here and may store its own instance first.
            synchronized (this) {
                // re-check since another thread may have initialized it meanwhile
                instance = this.instance;
                if (instance == UNINITIALIZED) {
                    // Implementation of this method might lead to a recursive call
                    instance = factory.get(diConstructor);

                    // a recursive call must not have stored a different value
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != instance) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + instance
                                        + ". This is likely due to a circular dependency.");
                    }

                    // factory is dropped after success so it can be collected; it is read only
                    // under the lock while instance is UNINITIALIZED. If factory.get throws, both
                    // fields stay unchanged and the next call retries.
                    this.instance = instance;
                    factory = null;
                }
            }
        }
        return (T) instance;
    }
}
