package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in of the OneSignal push SDK (v3): the opened notification handed to a NotificationOpenedHandler,
 * with only the payload's additional data (result.notification.payload.additionalData).
 */
public class OSNotificationOpenResult {

    public static class Notification {
        public Payload payload = new Payload();
    }

    public static class Payload {
        public JSONObject additionalData;
    }

    public Notification notification = new Notification();
}
