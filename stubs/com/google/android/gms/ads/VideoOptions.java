package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' video options. */
public class VideoOptions {
    /**
     * This defaults to false; Google's video options start muted by default.
     */
    public boolean startMuted;

    public static class Builder {
        private final VideoOptions options = new VideoOptions();

        public Builder setStartMuted(boolean startMuted) {
            options.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return options;
        }
    }
}
