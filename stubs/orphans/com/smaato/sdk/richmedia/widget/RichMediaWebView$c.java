package com.smaato.sdk.richmedia.widget;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class RichMediaWebView$c {
    public static int b;
}
