/*
 * Toasts the prefix followed by the exception's message, always on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts a settings parse error.
 */
public final class ErrorToaster {

    public static void show(Exception e, StringBuilder prefix, Context context, int duration) {
        // append changes the caller's StringBuilder, so reusing it stacks messages.
        final String message = prefix.append(e.getMessage()).toString();
        Runnable toast = () -> Toast.makeText(context, message, duration).show();
        // Toasts need the main looper; calls from any other thread post the toast there.
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }
}
