package unnamed;

import android.view.ViewGroup;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Runnable that performs one of two deferred listener calls chosen by kind, holding the untyped
 * listener, target and data it needs until run.
 */
public final class DispatchRunnable implements Runnable{
    public final int kind;
    public final Object listener;
    public final Object target;
    public final Object data;

    @Override
    public void run() {
        // Kind 0 reports a format change using the dispatcher's windowIndex and mediaPeriodId;
        // every other kind goes to c7.a, so an unexpected kind is not rejected.
        switch (kind) {
            case 0:
                {
                    MediaSourceEventListener.EventDispatcher dispatcher =
                            (MediaSourceEventListener.EventDispatcher) target;
                    ((MediaSourceEventListener) listener).onDownstreamFormatChanged(dispatcher.windowIndex,
                            dispatcher.mediaPeriodId, (MediaSourceEventListener.MediaLoadData) data);
                    break;
                }
            default:
                com.inmobi.media.c7.a((com.inmobi.media.c7) target, (com.inmobi.media.k7) listener, (ViewGroup) data);
        }
    }

    /**
     * Parameters come as target then listener, unlike the field order.
     */
    public DispatchRunnable(int kind, Object target, Object listener, Object data) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
        this.data = data;
    }
}
