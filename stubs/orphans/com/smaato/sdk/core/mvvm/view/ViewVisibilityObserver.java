package com.smaato.sdk.core.mvvm.view;

import android.view.View;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class ViewVisibilityObserver {
    public void finishObserving() { }
    public static void b(ViewVisibilityObserver observer, View view) { }
}
