package com.google.android.gms.internal.ads;

import android.util.Log;

// Stand-in: Google Mobile Ads internals (R8 names), for the library-like files (orphans) only.
public final class zzbzt {
    public static void zzh(String message, Throwable t) { Log.e("Ads", message, t); }
}
