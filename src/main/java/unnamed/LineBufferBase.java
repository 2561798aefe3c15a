/*
 * Buffers the current text line and a pending carriage-return flag. flushLine hands the finished
 * line to the enclosing reader and then resets both.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.io.LineReader$a;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@J2ktIncompatible
@GwtIncompatible
public abstract class LineBufferBase {

    public LineBufferBase() {
        super();
        line = new StringBuilder();
    }

    public StringBuilder line;

    public boolean pendingCr;

    /**
     * Only works on LineReader$a instances. Any other subclass throws ClassCastException before
     * the buffer is reset.
     */
    @CanIgnoreReturnValue
    public final void flushLine(boolean sawReturn) throws IOException {
        ((LineReader$a) this).this$0.e.add(line.toString());
        line = new StringBuilder();
        pendingCr = false;
    }
}
