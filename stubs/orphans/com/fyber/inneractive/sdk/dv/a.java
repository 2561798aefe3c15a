package com.fyber.inneractive.sdk.dv;

import com.fyber.inneractive.sdk.config.b0;
import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.o;
import com.fyber.inneractive.sdk.flow.p;
import com.google.android.gms.ads.AdRequest;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public abstract class a<T> implements o {
    public InneractiveAdRequest a_4;
    public Object b_3;
    public b0 d;
    public d g;
    public p h;
    public T i;
    public a(b0 config, s globalConfig, f response) {
        this.d = config;
        this.b_3 = response;
    }
    public abstract void a(AdRequest request, d callback);
    public void a() { }
    public boolean e() { return false; }
    public boolean g() { return false; }
}
