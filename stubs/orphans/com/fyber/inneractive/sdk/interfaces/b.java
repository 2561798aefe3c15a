package com.fyber.inneractive.sdk.interfaces;

import android.view.View;
import android.view.ViewGroup;
import com.fyber.inneractive.sdk.flow.o;

// Stand-in: Fyber Marketplace SDK (R8 names), for the library-like files (orphans) only.
public interface b {
    void a(ViewGroup container);
    View y();
    void a();
    void a(int visibility);
    void n();
    void r();
    void destroy();
    boolean a(o session);
    int f();
    int p();
    boolean a(View view);
    void u();
}
