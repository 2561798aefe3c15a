package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads (the ad SDK is not rebuilt here): reaches no network. Every load of this
 * package answers on the main looper through the callback it is given; with failLoads set it fails instead.
 */
public class MobileAds {

    /** Set by a test: every Google load then fails with a LoadAdError. */
    public static boolean failLoads = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs onLoaded, or onFailed with a "no fill" error when failLoads is set. */
    public static void answer(Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        post(() -> {
            if (failLoads) onFailed.accept(new LoadAdError(3, "No fill."));
            else onLoaded.run();
        });
    }
}
