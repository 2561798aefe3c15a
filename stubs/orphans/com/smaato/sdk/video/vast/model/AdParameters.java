package com.smaato.sdk.video.vast.model;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class AdParameters {
    public static final class Builder {
        public Builder setXmlEncoded(Boolean xmlEncoded) { return this; }
    }
}
