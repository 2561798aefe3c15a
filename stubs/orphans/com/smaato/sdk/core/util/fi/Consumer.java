package com.smaato.sdk.core.util.fi;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface Consumer<T> {
    void accept(T t);
}
