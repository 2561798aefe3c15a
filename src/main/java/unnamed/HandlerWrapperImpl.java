/*
 * Adapts an Android Handler to the HandlerWrapper interface. Every method forwards its arguments
 * unchanged to the wrapped handler and returns its result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.util.HandlerWrapper;

public final class HandlerWrapperImpl implements HandlerWrapper {

    public final Handler handler;

    public HandlerWrapperImpl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Message obtainMessage(int what) {
        // Messages obtained here target the wrapped handler, so sendToTarget delivers them to its
        // looper.
        return this.handler.obtainMessage(what);
    }

    @Override
    public final Message obtainMessage(int what, Object obj) {
        return this.handler.obtainMessage(what, obj);
    }

    @Override
    public final Message obtainMessage(int what, int arg1, int arg2) {
        return this.handler.obtainMessage(what, arg1, arg2);
    }

    @Override
    public final Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return this.handler.obtainMessage(what, arg1, arg2, obj);
    }

    @Override
    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public final boolean post(Runnable runnable) {
        // Returns false when the runnable cannot be queued, typically because the looper is
        // quitting.
        return this.handler.post(runnable);
    }

    @Override
    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        // The delay is relative to now, and the task runs on the handler's looper thread.
        return this.handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public final void removeCallbacksAndMessages(Object obj) {
        // Passing null removes every pending callback and message of this handler.
        this.handler.removeCallbacksAndMessages(obj);
    }

    @Override
    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    @Override
    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    @Override
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        // uptimeMillis uses the SystemClock.uptimeMillis time base, not wall-clock time.
        return this.handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }
}
