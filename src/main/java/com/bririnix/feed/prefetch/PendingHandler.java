/*
 * Turns message 0 into the owner's onReady call and ignores other codes, running on the looper of
 * the thread that built it.
 */
package com.bririnix.feed.prefetch;

import android.os.Handler;
import android.os.Message;

final class PendingHandler extends Handler {
    final PrefetchEventListener owner;

    PendingHandler(PrefetchEventListener o) {
        owner = o;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.callback.onReady();
        }
    }
}
