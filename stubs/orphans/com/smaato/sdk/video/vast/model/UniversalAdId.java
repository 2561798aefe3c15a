package com.smaato.sdk.video.vast.model;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class UniversalAdId {
    public static final class Builder {
        public Builder setIdRegistry(String registry) { return this; }
    }
}
