package net.pubnative.lite.sdk.viewability;

import android.app.Application;

// Stand-in: ad SDK internals (Chartboost, InMobi, HyBid; R8 names), for the library-like files (orphans) only.
public class ViewabilityManager {
    public static void a(ViewabilityManager manager, Application application) { }
}
