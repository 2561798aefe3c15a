package unnamed;

import com.onesignal.OneSignal;

/**
 * Writes the OneSignal user id into the one-element holder of the feedback mail.
 */
public final class IdsAvailableCallback implements OneSignal.IdsAvailableHandler {

    private final String[] holder;

    public IdsAvailableCallback(String[] holder) {
        this.holder = holder;
    }

    @Override
    public void idsAvailable(String userId, String registrationId) {
        holder[0] = userId;
    }
}
