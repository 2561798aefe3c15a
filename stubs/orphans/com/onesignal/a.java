package com.onesignal;

import android.app.Activity;
import android.view.ViewTreeObserver;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in: OneSignal internals (R8 names), for the library-like files (orphans) only.
public class a {
    public static Activity f;
    public static final ConcurrentHashMap b = new ConcurrentHashMap();
    public static final Map c = new ConcurrentHashMap();
    public static final Map d = new ConcurrentHashMap();
    public static void a() { }
    public static void b() { }
    public abstract static class a_2 {
        public void a(Activity activity) { }
        public void b() { }
    }
    public static class d implements ViewTreeObserver.OnGlobalLayoutListener {
        public d(k0.a observer, String key) { }
        @Override
        public void onGlobalLayout() { }
    }
}
