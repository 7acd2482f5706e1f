package com.facebook.tools.dextr.runtime.detour;

import android.os.Handler;

/**
 * Stand-in for Dextr's Handler detour (com.facebook.tools.dextr.runtime.detour.HandlerDetour),
 * outside code that no registry serves: Handler.post, postDelayed and removeCallbacks as the build
 * tool rewrote them, with the call site's trace id. They do the Handler's work.
 */
public final class HandlerDetour {
    private HandlerDetour() {
    }

    public static boolean post(Handler handler, Runnable runnable, int callSiteId) {
        return handler.post(runnable);
    }

    public static boolean postDelayed(Handler handler, Runnable runnable, long delayMillis, int callSiteId) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
