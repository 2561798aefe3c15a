package com.smaato.sdk.richmedia.widget;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class RichMediaWebView$b {
    public RichMediaWebView this$0;
}
