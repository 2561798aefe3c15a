package com.smaato.sdk.richmedia.widget;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class RichMediaWebView {
    public boolean clicked;
    public interface Callback {
        void onAdViolation(String type, String message);
        void handleMraidUrl(String url, boolean clicked);
    }
}
