package com.google.common.io;

import java.util.ArrayDeque;
import java.util.Queue;
import unnamed.LineBufferBase;

// Stand-in: Guava internals (R8 names / members Guava keeps private), for the library-like files (orphans) only.
public class LineReader$a extends LineBufferBase {
    public Owner this$0 = new Owner();
    public static class Owner {
        public final Queue<String> e = new ArrayDeque<>();
    }
}
