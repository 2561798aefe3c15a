package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.view.View;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class SmaatoSdkBrowserActivity extends Activity {
    public static void f(View view, boolean visible) { view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE); }
}
