package com.fyber.inneractive.sdk.flow;

import com.fyber.inneractive.sdk.dv.f;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public abstract class p<T, L> {
    public Object a_4;
    public T b_3;
    public void D() { }
    public void E() { }
    public void a(f response) { }
    public void b(f response) { }
    public void a(com.fyber.inneractive.sdk.cache.session.enums.a event, com.fyber.inneractive.sdk.cache.session.enums.b type) { }
    public void destroy() { }
}
