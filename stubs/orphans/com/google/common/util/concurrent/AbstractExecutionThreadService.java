package com.google.common.util.concurrent;

import java.util.logging.Logger;

// Stand-in: Guava internals (R8 names / members Guava keeps private), for the library-like files (orphans) only.
public abstract class AbstractExecutionThreadService {
    public static final Logger b = Logger.getLogger(AbstractExecutionThreadService.class.getName());
    public String serviceName() { return getClass().getSimpleName(); }
}
