package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.util.HandlerWrapper;

/**
 * Every call goes to the wrapped Handler with the same arguments. Messages and runnables run on
 * that handler's looper.
 */
public final class HandlerWrapperImpl implements HandlerWrapper {

    public final Handler handler;

    public HandlerWrapperImpl(Handler handler2) {
        this.handler = handler2;
    }

    @Override
    public final Message obtainMessage(int i) {
        return this.handler.obtainMessage(i);
    }

    @Override
    public final Message obtainMessage(int i, Object obj) {
        return this.handler.obtainMessage(i, obj);
    }

    @Override
    public final Message obtainMessage(int i, int i2, int i3) {
        return this.handler.obtainMessage(i, i2, i3);
    }

    @Override
    public final Message obtainMessage(int i, int i2, int i3, Object obj) {
        return this.handler.obtainMessage(i, i2, i3, obj);
    }

    @Override
    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public final boolean post(Runnable runnable) {
        // Returns false when the runnable was not queued, for example because the looper is
        // quitting.
        return this.handler.post(runnable);
    }

    @Override
    public final boolean postDelayed(Runnable runnable, long j) {
        // The delay is in milliseconds, measured on the uptime clock.
        return this.handler.postDelayed(runnable, j);
    }

    @Override
    public final void removeCallbacksAndMessages(Object obj) {
        // A null token removes every pending callback and message of this handler.
        this.handler.removeCallbacksAndMessages(obj);
    }

    @Override
    public final void removeMessages(int i) {
        this.handler.removeMessages(i);
    }

    @Override
    public final boolean sendEmptyMessage(int i) {
        return this.handler.sendEmptyMessage(i);
    }

    @Override
    public final boolean sendEmptyMessageAtTime(int i, long j) {
        // The time is absolute SystemClock.uptimeMillis(), not a delay.
        return this.handler.sendEmptyMessageAtTime(i, j);
    }
}
