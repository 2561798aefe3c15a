package com.onesignal;

import android.util.Log;

/**
 * Stand-in for the OneSignal push SDK (a push service that is not rebuilt here). So far only its
 * log, which unnamed.OrientationChangeListener calls; the push helper adds what the app calls.
 */
public class OneSignal {

    public enum LOG_LEVEL { DEBUG }

    public static void onesignalLog(LOG_LEVEL level, String message) {
        Log.d("OneSignal", message);
    }
}
