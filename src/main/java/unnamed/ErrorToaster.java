package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts a settings parse error; the three names are the spellings the models call.
 */
public final class ErrorToaster {

    public static void show(Exception e, StringBuilder prefix, Context context, int duration) {
        final String message = prefix.append(e.getMessage()).toString();
        Runnable toast = () -> Toast.makeText(context, message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }

    public static void showError(Exception e, StringBuilder prefix, Context context, int duration) {
        show(e, prefix, context, duration);
    }

    public static void showException(Exception e, StringBuilder prefix, Context context, int duration) {
        show(e, prefix, context, duration);
    }
}
