package com.google.common.util.concurrent;

// Stand-in: Guava internals (R8 names / members Guava keeps private), for the library-like files (orphans) only.
public final class MoreExecutors {
    public static Thread a(Runnable runnable, String name) {
        Thread thread = new Thread(runnable);
        thread.setName(name);
        return thread;
    }
}
