package com.firebase.client.core;

import com.firebase.client.EventTarget;
import com.firebase.client.RunLoop;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class Context {
    public EventTarget eventTarget;
    public RunLoop runLoop;
    public boolean b;
}
