/*
 * Suppresses or resumes layout on a ViewGroup, calling suppressLayout directly on Android Q and
 * later.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class LayoutSuppressHelper {
    public static boolean sReflectionChecked = false;
    public static Method sSuppressLayoutMethod;
    public static boolean sSuppressLayoutSupported = true;

    public static void suppressLayout(@NonNull ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(suppress);
        } else if (sSuppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError unused) {
                sSuppressLayoutSupported = false;
            }
        }
    }
}
