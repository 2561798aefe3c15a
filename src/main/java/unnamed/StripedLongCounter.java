package unnamed;

import java.util.concurrent.atomic.LongAdder;

/** The LongAdder-backed LongCounter. */
public final class StripedLongCounter extends LongAdder implements LongCounter {
}
