/*
 * Shows the AdMobBannerAd's AdView inside a host ViewGroup and reports its impressions.
 * a(ViewGroup) links this renderer back into the ad as h, replays any impression the ad saw before
 * that link, and adds the AdView to the container. The size getters convert the AdView's AdSize
 * through l.b. destroy() and u() both detach the container, and destroy also destroys the AdView
 * and the ad.
 */
package com.fyber.inneractive.sdk.dv.banner;

import android.view.View;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.config.a0;
import com.fyber.inneractive.sdk.config.b0;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.flow.o;
import com.fyber.inneractive.sdk.flow.p;
import com.fyber.inneractive.sdk.interfaces.b;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.l;

public class BannerAdRenderer extends p<AdMobBannerAd, InneractiveAdViewEventsListener> implements b {

    public ViewGroup container;

    @Override
    public void a(ViewGroup container) {
        // Rendering needs a spot in a_4; if the container, the ad or its AdView is null, the call
        // does nothing and logs nothing.
        if (a_4 == null) {
            IAlog.e("%sYou must set the spot to render before calling renderAd", IAlog.a(this));
        } else if (container != null && b_3 != null && b_3.i != null) {
            // h is linked before the pending check, so later onAdImpression calls go straight to
            // trackImpression instead of setting the flag again.
            b_3.h = this;
            if (b_3.impressionPending) {
                trackImpression();
                b_3.impressionPending = false;
            }

            this.container = container;
            container.addView(b_3.i);
        }
    }

    @Override
    public View y() {
        return container;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int visibility) {

    }

    @Override
    public void n() {

    }

    @Override
    public void r() {

    }

    @Override
    public void destroy() {
        if (b_3 != null) {
            if (b_3.i != null) {
               b_3.i.destroy();
            }
            b_3.a();
        }

        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        super.destroy();
    }

    @Override
    public boolean a(o session) {
        return session instanceof com.fyber.inneractive.sdk.dv.a;
    }

    @Override
    public int f() {
        // The width comes from the AdView's AdSize passed through l.b, and is 0 when the ad, its
        // AdView or the size is missing; p() does the same for the height.
        if (b_3 != null && b_3.i != null && b_3.i.getAdSize() != null) {
            return l.b(b_3.i.getAdSize().getWidth());
        }
        return 0;
    }

    @Override
    public int p() {
        if (b_3 != null && b_3.i != null && b_3.i.getAdSize() != null) {
            return l.b(b_3.i.getAdSize().getHeight());
        }
        return 0;
    }

    @Override
    public boolean a(View v) {
        // Only the current container matches, so after u() or destroy() clears it this returns
        // false for any view.
        return container != null && container.equals(v);
    }

    @Override
    public void u() {
        // Unlike destroy(), this only removes the child views and drops the container; the AdView
        // and the ad are not destroyed.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    public void trackImpression() {
        // E() runs on every call. Tracking on the ad response needs the ad and its response, and
        // the session event needs a display config, whose type picks the rectangle or banner unit.
        E();
        if (b_3 != null) {
            f adResponse = (f) b_3.b_3;
            if (adResponse != null) {
                b(adResponse);
                b0 baseConfig = b_3.d;
                if (baseConfig != null && ((a0) baseConfig).c != null) {
                    a(com.fyber.inneractive.sdk.cache.session.enums.a.IMPRESSION, ((a0) baseConfig).c.b == UnitDisplayType.MRECT ? com.fyber.inneractive.sdk.cache.session.enums.b.RECTANGLE_DISPLAY : com.fyber.inneractive.sdk.cache.session.enums.b.BANNER_DISPLAY);
                }
            }
        }
    }
}
