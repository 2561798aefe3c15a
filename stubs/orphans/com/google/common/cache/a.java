package com.google.common.cache;

import java.util.concurrent.atomic.AtomicReference;

// Stand-in: Guava internals (R8 names / members Guava keeps private), for the library-like files (orphans) only.
public class a {
    public static class m {
        public final AtomicReference<Object> d = new AtomicReference<>();
    }
}
