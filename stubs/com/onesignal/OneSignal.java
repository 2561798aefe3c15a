package com.onesignal;

import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the OneSignal push SDK (a push service that is not rebuilt here). So far its log,
 * which unnamed.OrientationChangeListener calls, and the user-id lookup of the feedback and
 * channel-report mails, which hands over the player id it holds (generated once, or set by a test)
 * without network; the push helper adds what the app calls.
 */
public class OneSignal {

    public enum LOG_LEVEL { DEBUG }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static String userId = UUID.randomUUID().toString();

    public static void onesignalLog(LOG_LEVEL level, String message) {
        Log.d("OneSignal", message);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(userId, null);
    }
}
