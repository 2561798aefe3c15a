/*
 * Carries one bandwidth measurement so an EventDispatcher can hand it to a listener through
 * sendTo.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventDispatcher;

import java.util.Map;

public final class BandwidthSampleEvent implements EventDispatcher.Event {
    public final int elapsedMs;
    public final long bitrate;
    public final long bytesTransferred;

    /**
     * The parameters come in the order elapsedMs, bytesTransferred, bitrate, which differs from
     * the field order. onBandwidthSample receives them in this same order.
     */
    public BandwidthSampleEvent(int elapsedMs, long bytesTransferred, long bitrate) {
        this.elapsedMs = elapsedMs;
        this.bytesTransferred = bytesTransferred;
        this.bitrate = bitrate;
    }

    /**
     * The listener must implement BandwidthMeter.EventListener; any other object makes the cast
     * throw ClassCastException.
     */
    @Override // com.google.android.exoplayer2.util.EventDispatcher.Event
    public final void sendTo(Object listener) {
        Map map = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_COUNTRY_GROUPS;
        ((BandwidthMeter.EventListener) listener).onBandwidthSample(this.elapsedMs, this.bytesTransferred, this.bitrate);
    }
}
