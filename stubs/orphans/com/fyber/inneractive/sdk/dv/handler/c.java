package com.fyber.inneractive.sdk.dv.handler;

import com.fyber.inneractive.sdk.dv.enums.a;
import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public class c {
    public static void a(String spotId, a stage, InneractiveAdRequest request, f response, String message) { }
}
