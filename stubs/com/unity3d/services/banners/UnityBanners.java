package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.unity3d.ads.UnityAds;

/** Stand-in for Unity Ads' banners: a load answers with a plain empty view, or an error while UnityAds.failLoads. */
public class UnityBanners {

    private static IUnityBannerListener listener;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (UnityAds.failLoads) listener.onUnityBannerError("No fill for placement " + placementId);
            else listener.onUnityBannerLoaded(placementId, new View(activity));
        });
    }

    public static void destroy() {
        if (listener != null) listener.onUnityBannerUnloaded("");
    }
}
