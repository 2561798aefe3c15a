package com.fyber.inneractive.sdk.config;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public interface b0 {
}
