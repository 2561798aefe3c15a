package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class MraidInteractor {
    public static void b(Boolean flag, Callback callback) { }
    public static void h(String value, Callback callback) { }
    public static void C(Rect rect, Callback callback) { }
    public interface Callback { void processHide(); }
}
