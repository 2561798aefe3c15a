package unnamed;

import java.text.DateFormat;
import java.util.Date;

/** Date text for DateRangeErrorRunnable. */
public final class lz {
    public static String b(long timeMillis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timeMillis));
    }
}
