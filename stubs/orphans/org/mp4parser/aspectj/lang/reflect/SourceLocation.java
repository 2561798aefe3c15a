package org.mp4parser.aspectj.lang.reflect;

// Stand-in: mp4parser's repackaged AspectJ runtime, for the library-like files (orphans) only.
public interface SourceLocation {
    Class getWithinType();
    String getFileName();
    int getLine();
    int getColumn();
}
