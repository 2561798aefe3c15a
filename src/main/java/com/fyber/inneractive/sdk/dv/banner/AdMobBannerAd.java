/*
 * Loads a Google Mobile Ads banner and relays its lifecycle callbacks. a(AdRequest, d) stores the
 * load callback in g, builds the AdView in i, picks the size from the config and starts the load
 * with adListener attached. On success the listener marks the ad loaded and notifies g, and it
 * reports load failures through c.a. When the ad opens it records a click through the presenter in
 * h. On impression it either tracks it on the BannerAdRenderer in h or sets impressionPending
 * until a renderer attaches.
 */
package com.fyber.inneractive.sdk.dv.banner;

import com.fyber.inneractive.sdk.config.a0;
import com.fyber.inneractive.sdk.config.b0;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.config.t;
import com.fyber.inneractive.sdk.dv.d;
import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.dv.handler.c;
import com.fyber.inneractive.sdk.flow.p;
import com.fyber.inneractive.sdk.util.l;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBannerAd extends com.fyber.inneractive.sdk.dv.a<AdView> {

    /**
     * Set when an impression arrives before a renderer is assigned to h;
     * BannerAdRenderer.a(ViewGroup) reads it, fires the deferred impression and clears it.
     */
    public boolean impressionPending = false;
    /**
     * This becomes true only in onAdLoaded, and only when a load callback was set; g() reports it.
     */
    public boolean loaded = false;

    public AdMobBannerAd(b0 baseConfig, s globalConfig, f adResponse) {
        super(baseConfig, globalConfig, adResponse);
    }

    @Override
    public void a(AdRequest adRequest, d adLoadCallback) {
        // The callback is stored before the load starts so that onAdLoaded can find it in g.
        g = adLoadCallback;

        i = new AdView(l.a_4);
        AdSize adSize = AdSize.BANNER;
        // The size defaults to BANNER; only a display config of type MRECT switches it to
        // MEDIUM_RECTANGLE, and a missing config or display config keeps BANNER.
        if (d != null && ((a0) d).c != null && ((a0) d).c.b == UnitDisplayType.MRECT) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        }

        i.setAdSize(adSize);
        i.setAdUnitId("FyberBanner");
        i.setAdListener(adListener);
        i.loadAd(adRequest);
    }

    @Override
    public boolean g() {
        return loaded;
    }


    @Override
    public boolean e() {
        return false;
    }

    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Without a load callback the load result is dropped and loaded stays false.
            if (g != null) {
                loaded = true;
                ((com.fyber.inneractive.sdk.dv.b) g).d();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            c.a(a_4 != null ? a_4.getSpotId() : null, com.fyber.inneractive.sdk.dv.enums.a.Load, a_4, (f) b_3, loadAdError.getMessage());
        }

        @Override
        public void onAdOpened() {
            // presenter.D() runs whenever a presenter is set. The click event also needs the
            // presenter's AdMobBannerAd session, its ad response and a display config, whose type
            // picks the rectangle or banner unit.
            p presenter = h;
            if (presenter != null) {
                presenter.D();
                if (presenter.b_3 != null) {
                    f adResponse = (f) ((AdMobBannerAd) presenter.b_3).b_3;
                    if (adResponse != null) {
                        presenter.a(adResponse);
                        b0 baseConfig = ((AdMobBannerAd) presenter.b_3).d;
                        if (baseConfig != null) {
                            t displayConfig = ((a0) baseConfig).c;
                            if (displayConfig != null) {
                                presenter.a(com.fyber.inneractive.sdk.cache.session.enums.a.CLICK, displayConfig.b == UnitDisplayType.MRECT ? com.fyber.inneractive.sdk.cache.session.enums.b.RECTANGLE_DISPLAY : com.fyber.inneractive.sdk.cache.session.enums.b.BANNER_DISPLAY);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onAdImpression() {
            BannerAdRenderer bannerAdRenderer = (BannerAdRenderer) h;
            // If no renderer has been assigned yet, the impression is held back through
            // impressionPending instead of being lost.
            if (bannerAdRenderer != null) {
                bannerAdRenderer.trackImpression();
            } else {
                impressionPending = true;
            }
        }
    };
}
