package com.fyber.inneractive.sdk.dv;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public class f {
}
