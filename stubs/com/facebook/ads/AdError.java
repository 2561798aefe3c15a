package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's error. The network's loads of this package reach no network: they
 * answer on the main looper, or fail with an AdError while failLoads is set (by a test).
 */
public class AdError {

    public static boolean failLoads = false;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** Answers a load of ad through its listener of that time: onAdLoaded (after loaded ran), or onError. */
    static void answer(Ad ad, java.util.function.Supplier<AdListener> listeners, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = listeners.get();
            if (listener == null) return;
            if (failLoads) {
                listener.onError(ad, new AdError(1001, "No Fill"));
            } else {
                loaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
