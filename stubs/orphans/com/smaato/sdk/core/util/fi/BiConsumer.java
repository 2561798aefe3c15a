package com.smaato.sdk.core.util.fi;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
