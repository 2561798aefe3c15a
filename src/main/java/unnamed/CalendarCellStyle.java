package unnamed;

import android.content.Context;

/** Style of one calendar cell (CalendarDayYearStyles): the style resource it was made from. */
public final class CalendarCellStyle {
    public final int styleResId;
    private CalendarCellStyle(int styleResId) {
        this.styleResId = styleResId;
    }
    public static CalendarCellStyle create(int styleResId, Context context) {
        return new CalendarCellStyle(styleResId);
    }
}
