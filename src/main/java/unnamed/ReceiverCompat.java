/*
 * Forwards to two platform calls: a sticky-broadcast query and a JobInfo.Builder battery
 * requirement.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverCompat {
    public static Intent registerNotExportedReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver, nothing is registered; the call only returns the current sticky
        // broadcast matching the filter, or null when there is none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }
}
