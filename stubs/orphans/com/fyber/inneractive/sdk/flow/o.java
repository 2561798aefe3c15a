package com.fyber.inneractive.sdk.flow;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public interface o {
}
