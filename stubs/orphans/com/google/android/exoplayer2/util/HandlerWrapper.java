package com.google.android.exoplayer2.util;

import android.os.Looper;
import android.os.Message;

// Stand-in: ExoPlayer 2.11 API (2.14 on the class path differs), for the library-like files (orphans) only.
public interface HandlerWrapper {
    Looper getLooper();
    Message obtainMessage(int what);
    Message obtainMessage(int what, Object obj);
    Message obtainMessage(int what, int arg1, int arg2);
    Message obtainMessage(int what, int arg1, int arg2, Object obj);
    boolean sendEmptyMessage(int what);
    boolean sendEmptyMessageAtTime(int what, long uptimeMs);
    void removeMessages(int what);
    void removeCallbacksAndMessages(Object token);
    boolean post(Runnable runnable);
    boolean postDelayed(Runnable runnable, long delayMs);
}
