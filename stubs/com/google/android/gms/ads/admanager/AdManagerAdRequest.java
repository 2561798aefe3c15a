package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for Google Ad Manager's ad request. */
public class AdManagerAdRequest extends AdRequest {

    protected AdManagerAdRequest() {
        super(new Bundle());
    }

    /**
     * Unlike the SDK's builder, it offers no targeting setters.
     */
    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
