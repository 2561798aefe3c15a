package com.inmobi.media;

// Stand-in: ad SDK internals (Chartboost, InMobi, HyBid; R8 names), for the library-like files (orphans) only.
public class k7 {
}
