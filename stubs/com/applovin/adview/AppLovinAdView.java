package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for AppLovin's banner view: a plain empty view that answers its load through its load listener. */
public class AppLovinAdView extends FrameLayout {

    public AppLovinAdClickListener clickListener;
    public AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * The banner size is ignored and no ad is ever drawn; a load only posts a callback, whereas
     * AppLovin's banner fetches and renders one.
     */
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failLoads) loadListener.failedToReceiveAd(204);
            else loadListener.adReceived(new AppLovinAd() {
            });
        });
    }
}
