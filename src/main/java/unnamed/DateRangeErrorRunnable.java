/*
 * Runnable that sets an error built from the stored timestamp's date on the owner, then calls the
 * owner's a method.
 */
package unnamed;

public final class DateRangeErrorRunnable implements Runnable {
    public final com.google.android.material.datepicker.a owner;
    public final long timestampMillis;

    public DateRangeErrorRunnable(com.google.android.material.datepicker.a owner, long timestampMillis) {
        this.owner = owner;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final void run() {
        // Char 160 is a non-breaking space, which keeps the parts of the date together.
        owner.c.setError(String.format(owner.f, DateStrings.getDateString(timestampMillis).replace(' ', (char) 160)));
        owner.a();
    }
}
