package com.google.android.play.core.appupdate.internal;

import android.util.Log;

// Stand-in: Play Core app-update internals (R8 names), for the library-like files (orphans) only.
public class zzm {
    public void zzd(String format, Object... args) { Log.i("PlayCore", String.format(format, args)); }
    public void zzc(Throwable t, String format, Object... args) { Log.e("PlayCore", String.format(format, args), t); }
}
