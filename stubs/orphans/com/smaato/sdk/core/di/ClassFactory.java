package com.smaato.sdk.core.di;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
