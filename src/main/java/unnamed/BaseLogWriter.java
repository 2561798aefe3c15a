package unnamed;

import com.smaato.sdk.core.log.LogLevel;

/** Base of AndroidLogWriter: a writer that logs from a minimum level up. */
public abstract class BaseLogWriter {
    public final LogLevel minLevel;
    public BaseLogWriter(LogLevel minLevel) {
        this.minLevel = minLevel;
    }
    public abstract boolean isLoggable(LogLevel level);
    public abstract void log(LogLevel level, String message);
}
