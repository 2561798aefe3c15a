/*
 * Serves two roles: one instance works as a g_2.a that reads a bundle and as an
 * EventDispatcher.Event that notifies a DRM listener, and the class also holds static string
 * helpers used elsewhere.
 */
package unnamed;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

import java.util.List;

public final class BundleEventAdapter implements g_2.a, EventDispatcher.Event {

    /**
     * Appends the decimal int to s, e.g. ("n=", 12) gives "n=12".
     */
    public static String concatWithInt(String s, int i) {
        return new StringBuilder(s).append(i).toString();
    }

    /**
     * Mutates the given builder and returns all of its contents, not just the appended part.
     */
    public static String appendListAndChar(StringBuilder stringBuilder, List list, char c) {
        stringBuilder.append(list);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.b.d.b(bundle);
    }

    @Override
    public void sendTo(Object listener) {
        ((DefaultDrmSessionEventListener) listener).onDrmSessionReleased();
    }
}
