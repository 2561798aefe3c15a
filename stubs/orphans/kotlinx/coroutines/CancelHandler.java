package kotlinx.coroutines;

import kotlin.jvm.functions.Function1;

// Stand-in: Kotlin internals Java cannot reach in the real jars, for the library-like files (orphans) only.
public abstract class CancelHandler implements Function1 {
    public abstract void invoke(Throwable cause);
}
