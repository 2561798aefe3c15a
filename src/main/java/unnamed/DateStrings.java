/*
 * Formats epoch milliseconds as a medium-length date in the default locale and time zone.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

/** Date text for DateRangeErrorRunnable. */
public final class DateStrings {
    public static String getDateString(long timeMillis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timeMillis));
    }
}
