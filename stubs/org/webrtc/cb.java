package org.webrtc;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for WebRTC's thread helpers (org.webrtc.cb),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public final class cb {
    private cb() {
    }

    /** Throws unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /** Waits for the latch, going on waiting through interrupts and then restoring the flag. */
    public static void a(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
