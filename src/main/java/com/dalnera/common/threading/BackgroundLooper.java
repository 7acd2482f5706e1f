package com.dalnera.common.threading;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * The looper of one shared background thread, started on first use, for handlers whose work must
 * stay off the main thread but run in order.
 */
public final class BackgroundLooper {
    private static HandlerThread thread;

    private BackgroundLooper() {
    }

    public static synchronized Looper get() {
        if (thread == null) {
            thread = new HandlerThread("BackgroundLooper", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
        }
        return thread.getLooper();
    }
}
