package com.fyber.inneractive.sdk.util;

import android.content.Context;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public class l {
    public static Context a_4;
    public static int b(int dp) { return Math.round(dp * a_4.getResources().getDisplayMetrics().density); }
}
