package unnamed;

import com.onesignal.OneSignal;

/**
 * Writes the OneSignal user id into the one-element holder of the feedback and channel-report mails.
 */
public final class OneSignalIdsCallback implements OneSignal.IdsAvailableHandler {

    private final String[] holder;

    public OneSignalIdsCallback(String[] holder) {
        this.holder = holder;
    }

    @Override
    public void idsAvailable(String userId, String registrationId) {
        holder[0] = userId;
    }
}
