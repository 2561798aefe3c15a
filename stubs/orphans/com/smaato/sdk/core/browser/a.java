package com.smaato.sdk.core.browser;

import android.webkit.CookieSyncManager;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class a {
    public B b;
    public static final class B { public CookieSyncManager d; }
}
