package com.onesignal;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the OneSignal push SDK (a push service that is not rebuilt here): its log, which
 * unnamed.OrientationChangeListener calls, the user-id lookup of the feedback and channel-report
 * mails (the player id it holds, generated once or set by a test, without network), and the
 * opened-notification handler the app registers at start. No servers: a test or a try hands in an
 * opened notification with openNotification(...).
 */
public class OneSignal {

    public enum LOG_LEVEL { DEBUG }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }

    public static String userId = UUID.randomUUID().toString();
    static NotificationOpenedHandler notificationOpenedHandler;

    public static void onesignalLog(LOG_LEVEL level, String message) {
        Log.d("OneSignal", message);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(userId, null);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The way a test or a try hands in a notification the user opened: its additional data go to the registered handler. */
    public static void openNotification(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = additionalData;
        if (notificationOpenedHandler != null) notificationOpenedHandler.notificationOpened(result);
    }
}
