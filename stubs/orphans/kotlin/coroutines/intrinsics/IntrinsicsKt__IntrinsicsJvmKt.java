package kotlin.coroutines.intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Stand-in: Kotlin internals Java cannot reach in the real jars, for the library-like files (orphans) only.
public class IntrinsicsKt__IntrinsicsJvmKt {
    public static <R, T> Continuation<Unit> createCoroutineUnintercepted(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        throw new UnsupportedOperationException("stand-in");
    }
}
