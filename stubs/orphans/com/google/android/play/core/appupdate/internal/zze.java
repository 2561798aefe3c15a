package com.google.android.play.core.appupdate.internal;

import android.os.IBinder;
import android.os.IInterface;

// Stand-in: Play Core app-update internals (R8 names), for the library-like files (orphans) only.
public class zze {
    public static IInterface zzb(IBinder binder) { return binder == null ? null : binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService"); }
}
