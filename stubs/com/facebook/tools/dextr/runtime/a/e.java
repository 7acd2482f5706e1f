package com.facebook.tools.dextr.runtime.a;

import android.os.Handler;

/**
 * Stand-in for Dextr's traced Handler calls (com.facebook.tools.dextr.runtime.a.e), outside code
 * that no registry serves. The build tool put these in place of Handler.post, postAtTime, postDelayed
 * and removeCallbacks; the trailing int is the call site's trace id. They do the Handler's work.
 */
public final class e {
    private e() {
    }

    /** Handler.post(runnable). */
    public static boolean a(Handler handler, Runnable runnable, int callSiteId) {
        return handler.post(runnable);
    }

    /** Handler.removeCallbacks(runnable). */
    public static void a(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /** Handler.postAtTime(runnable, token, uptimeMillis). */
    public static boolean a(Handler handler, Runnable runnable, Object token, long uptimeMillis, int callSiteId) {
        return handler.postAtTime(runnable, token, uptimeMillis);
    }

    /** Handler.postDelayed(runnable, delayMillis). */
    public static boolean b(Handler handler, Runnable runnable, long delayMillis, int callSiteId) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
