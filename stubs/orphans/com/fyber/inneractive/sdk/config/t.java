package com.fyber.inneractive.sdk.config;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public class t {
    public UnitDisplayType b;
}
