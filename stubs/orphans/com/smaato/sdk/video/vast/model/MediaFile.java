package com.smaato.sdk.video.vast.model;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class MediaFile {
    public static final class Builder {
        public Builder setUrl(String url) { return this; }
        public Builder setMinBitrate(Integer bitrate) { return this; }
    }
}
