/*
 * Acts on a configuration change only if an activity is held in a.f and that activity declares
 * that it handles orientation changes itself. It then logs the orientation, calls a.b(), and makes
 * two passes over the map a.b. Next it adds a global layout listener on the decor view for each
 * entry of a.c, and it ends with a.a().
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

import com.onesignal.OneSignal;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OrientationChangeListener implements ComponentCallbacks {
    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        Activity activity = com.onesignal.a.f;
        if (activity == null) {
            return;
        }
        boolean handlesOrientation = false;
        try {
            // 0x80 is the orientation flag of the activity's configChanges
            if ((activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).configChanges & ActivityInfo.CONFIG_ORIENTATION) != 0) {
                handlesOrientation = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!handlesOrientation) {
            return;
        }
        // Only landscape and portrait are logged; any other value skips the log, but the steps
        // below still run.
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "Configuration Orientation Change: LANDSCAPE (" + orientation + ")");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.DEBUG, "Configuration Orientation Change: PORTRAIT (" + orientation + ")");
        }
        com.onesignal.a.b();
        ConcurrentHashMap concurrentHashMap = com.onesignal.a.b;
        // The first pass calls b() on every entry before the second pass calls a(...) with the
        // current activity on any of them.
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            com.onesignal.a.a_2 listener = (com.onesignal.a.a_2) entry.getValue();
            new WeakReference(com.onesignal.a.f);
            listener.b();
        }
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            ((com.onesignal.a.a_2) entry.getValue()).a(com.onesignal.a.f);
        }
        ViewTreeObserver viewTreeObserver = com.onesignal.a.f.getWindow().getDecorView().getViewTreeObserver();
        // Each entry of a.c gets a new a.d built from its value and key. That listener is added to
        // the decor view's tree observer and stored under the same key.
        for (Map.Entry entry : (Set<Map.Entry>) com.onesignal.a.c.entrySet()) {
            com.onesignal.a.d layoutListener = new com.onesignal.a.d((com.onesignal.k0.a) entry.getValue(), (String) entry.getKey());
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            com.onesignal.a.d.put(entry.getKey(), layoutListener);
        }
        com.onesignal.a.a();
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
    }
}
