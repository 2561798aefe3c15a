package com.google.android.play.core.appupdate.internal;

// Stand-in: Play Core app-update internals (R8 names), for the library-like files (orphans) only.
public abstract class zzn {
    public abstract void zza();
}
