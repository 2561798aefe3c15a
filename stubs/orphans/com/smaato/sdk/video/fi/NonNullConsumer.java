package com.smaato.sdk.video.fi;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface NonNullConsumer<T> {
    void accept(T t);
}
