package com.smaato.sdk.video.vast.model;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class Companion {
    public static final class Builder {
        public Builder setId(String id) { return this; }
    }
}
