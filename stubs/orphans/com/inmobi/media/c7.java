package com.inmobi.media;

import android.view.ViewGroup;

// Stand-in: ad SDK internals (Chartboost, InMobi, HyBid; R8 names), for the library-like files (orphans) only.
public class c7 {
    public static void a(c7 renderer, k7 ad, ViewGroup parent) { }
}
