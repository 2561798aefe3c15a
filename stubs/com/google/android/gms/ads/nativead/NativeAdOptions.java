package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for Google Mobile Ads' native ad options. */
public class NativeAdOptions {
    public VideoOptions videoOptions;

    public static class Builder {
        private final NativeAdOptions options = new NativeAdOptions();

        public Builder setVideoOptions(VideoOptions videoOptions) {
            options.videoOptions = videoOptions;
            return this;
        }

        /**
         * Unlike the SDK, returns one shared instance, not a new one.
         */
        public NativeAdOptions build() {
            return options;
        }
    }
}
