package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

// Stand-in: Guava internals (R8 names / members Guava keeps private), for the library-like files (orphans) only.
public interface ListeningScheduledExecutorService {
    ScheduledFuture schedule_2(Runnable command, long delay, TimeUnit unit);
    ScheduledFuture schedule_3(Callable callable, long delay, TimeUnit unit);
    ScheduledFuture scheduleAtFixedRate_2(Runnable command, long initialDelay, long period, TimeUnit unit);
    ScheduledFuture scheduleWithFixedDelay_2(Runnable command, long initialDelay, long delay, TimeUnit unit);
}
