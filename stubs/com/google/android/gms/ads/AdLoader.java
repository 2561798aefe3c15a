package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/** Stand-in for Google Mobile Ads' native ad loader: a load answers with a plain custom-format ad or an error. */
public class AdLoader {

    public final Context context;
    public String formatId;
    public NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener;
    public NativeCustomFormatAd.OnCustomClickListener clickListener;
    public AdListener adListener = new AdListener() {
    };

    AdLoader(Context context) {
        this.context = context;
    }

    /**
     * The ad unit id and native options are ignored, and no network is used; Google's loader
     * fetches ads, while this one hands back a fixed custom-format ad of the requested format id.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            loadedListener.onCustomFormatAdLoaded(new NativeCustomFormatAd(formatId, clickListener));
            adListener.onAdLoaded();
        }, e -> adListener.onAdFailedToLoad(e));
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(context);
        }

        public Builder forCustomFormatAd(String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                                         NativeCustomFormatAd.OnCustomClickListener clickListener) {
            loader.formatId = formatId;
            loader.loadedListener = loadedListener;
            loader.clickListener = clickListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
