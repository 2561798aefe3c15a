package net.pubnative.lite.sdk.mraid.nativefeature;

// Stand-in: ad SDK internals (Chartboost, InMobi, HyBid; R8 names), for the library-like files (orphans) only.
public class MRAIDNativeFeatureProvider {
    public static void a(MRAIDNativeFeatureProvider provider, String url) { }
}
