package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The suspended marker LazyStartActor compares with. */
public final class CoroutineIntrinsics {
    public static Object getCOROUTINE_SUSPENDED() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
