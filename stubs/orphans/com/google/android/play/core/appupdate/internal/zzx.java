package com.google.android.play.core.appupdate.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

// Stand-in: Play Core app-update internals (R8 names), for the library-like files (orphans) only.
public class zzx {
    public Context a;
    public zzm b = new zzm();
    public final List d = new ArrayList();
    public final Object f = new Object();
    public boolean g;
    public IBinder.DeathRecipient j;
    public final AtomicInteger k = new AtomicInteger();
    public ServiceConnection l;
    public IInterface m;
    public void b() { }
}
