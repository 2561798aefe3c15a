package com.onesignal;

import java.util.UUID;

/**
 * Stand-in of the OneSignal push SDK (v3): only the id lookup the feedback and channel-report
 * mails use. It hands over the player id it holds (generated once, or set by a test); no network.
 */
public class OneSignal {

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static String userId = UUID.randomUUID().toString();

    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(userId, null);
    }
}
