/*
 * Log writer that sends SDK messages to Android's Log under a fixed tag and maps each LogLevel to
 * a Log priority. isLoggable filters by level order, and log splits the text first at newlines and
 * then into 4000-character chunks, printing each chunk as its own entry.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public final class AndroidLogWriter extends BaseLogWriter {
    public AndroidLogWriter(@NonNull LogLevel level) {
        super(level);
    }

    @Override
    public final boolean isLoggable(@NonNull LogLevel level) {
        Objects.requireNonNull(level);
        // Relies on LogLevel declaration order: a level passes when it is declared at or after
        // minLevel.
        return level.ordinal() >= minLevel.ordinal();
    }

    // Writes the message line by line, splitting lines longer than 4000 characters.
    @Override
    public final void log(@NonNull LogLevel level, @NonNull String message) {
        Objects.requireNonNull(level);
        Objects.requireNonNull("SmaatoSDK: ");
        Objects.requireNonNull(message);
        Objects.requireNonNull("SmaatoSDK: ");
        int sdkInt = Build.VERSION.SDK_INT;

        int length = message.length();
        int start = 0;

        // Example: "ab\ncd" prints "ab" then "cd". A trailing newline adds no empty entry, and an
        // empty message prints nothing.
        while (start < length) {
            int lineEnd = message.indexOf('\n', start);
            if (lineEnd == -1) {
                lineEnd = length;
            }

            while (true) {
                // A 9000-character line gives the chunks 0-4000, 4000-8000 and 8000-9000.
                int end = Math.min(lineEnd, start + 4000);
                String chunk = message.substring(start, end);
                int priority = Log.DEBUG;
                switch (level) {
                    case DEBUG:
                        break;
                    case INFO:
                        priority = Log.INFO;
                        break;
                    case WARNING:
                        priority = Log.WARN;
                        break;
                    case ERROR:
                        priority = Log.ERROR;
                        break;
                    default:
                        // Any other LogLevel constant throws before its first chunk is printed.
                        throw new IllegalArgumentException("Unknown level: " + level);
                }

                Log.println(priority, "SmaatoSDK: ", chunk);
                if (end >= lineEnd) {
                    // The +1 skips the newline character itself, so it is never printed.
                    start = end + 1;
                    break;
                }

                start = end;
            }
        }
    }
}
