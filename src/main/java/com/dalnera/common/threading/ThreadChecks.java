package com.dalnera.common.threading;

import android.os.Looper;

/**
 * Checks that code runs on the thread it was written for, and fails fast when it does not.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** For code that touches views or main-thread state. */
    public static void assertOnUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the UI thread");
        }
    }

    /** For work that blocks (disk, network, large merges): it must stay off the UI thread. */
    public static void verifyThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the UI thread");
        }
    }
}
