/*
 * Resolves the theme's materialCalendarStyle and reads from it one cell style for each day and
 * year state, plus a paint for range fill. If the attribute is absent, resolveOrThrow throws.
 * Everything is loaded once in the constructor and kept in final fields for the calendar drawing
 * code to read.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class CalendarDayYearStyles {

    @NonNull
    public final CalendarCellStyle dayStyle;

    @NonNull
    public final CalendarCellStyle dayInvalidStyle;

    @NonNull
    public final CalendarCellStyle daySelectedStyle;

    @NonNull
    public final CalendarCellStyle dayTodayStyle;

    @NonNull
    public final CalendarCellStyle yearStyle;

    @NonNull
    public final CalendarCellStyle yearSelectedStyle;

    @NonNull
    public final CalendarCellStyle yearTodayStyle;

    @NonNull
    public final Paint rangeFillPaint;

    public CalendarDayYearStyles(@NonNull Context context) {
        int calendarStyle = MaterialAttributes.resolveOrThrow(
                context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName());
        // The TypedArray must be recycled once all attributes are read, and recycle() at the end
        // of the constructor does that, so any new attribute read belongs before that call.
        TypedArray calendarStylable = context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);
        // A style attribute that is not set yields resource id 0, which is passed to
        // CalendarCellStyle.create unchanged.
        dayStyle = CalendarCellStyle.create(calendarStylable.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0), context);
        dayInvalidStyle = CalendarCellStyle.create(calendarStylable.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0), context);
        daySelectedStyle = CalendarCellStyle.create(calendarStylable.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0), context);
        dayTodayStyle = CalendarCellStyle.create(calendarStylable.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0), context);
        ColorStateList rangeFillColor = MaterialResources.getColorStateList(context, calendarStylable, R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle = CalendarCellStyle.create(calendarStylable.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0), context);
        yearSelectedStyle = CalendarCellStyle.create(calendarStylable.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0), context);
        yearTodayStyle = CalendarCellStyle.create(calendarStylable.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0), context);
        // Only the default color of the range fill ColorStateList is kept, so the paint never
        // reflects the list's state-specific colors.
        rangeFillPaint = new Paint();
        rangeFillPaint.setColor(rangeFillColor.getDefaultColor());
        calendarStylable.recycle();
    }
}
