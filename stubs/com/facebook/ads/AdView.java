package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network's banner: a plain empty view that answers its load through its listener. */
public class AdView extends FrameLayout implements Ad {

    public AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * The placement id and size are ignored and nothing is fetched or drawn; unlike Audience
     * Network, a load only posts its answer.
     */
    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        AdError.answer(this, () -> listener, () -> { });
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        listener = null;
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
