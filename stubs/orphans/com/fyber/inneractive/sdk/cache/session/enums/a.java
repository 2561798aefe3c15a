package com.fyber.inneractive.sdk.cache.session.enums;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public enum a { CLICK, IMPRESSION }
