package org.mp4parser.aspectj.lang.reflect;

import java.lang.reflect.Method;

// Stand-in: mp4parser's repackaged AspectJ runtime, for the library-like files (orphans) only.
public interface MethodSignature {
    Class getReturnType();
    Method getMethod();
}
