package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads' ad request: it only keeps the network extras it is given. */
public class AdRequest {

    public final Bundle extras;

    protected AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static class Builder {
        public final Bundle extras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
