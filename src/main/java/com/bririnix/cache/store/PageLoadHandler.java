/*
 * Main-looper handler that, on any message, drains the queue's pending queries oldest first and
 * dispatches each one.
 */
package com.bririnix.cache.store;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PageLoadHandler extends Handler {
    final RequestQueue owner;

    PageLoadHandler(RequestQueue owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        // Queries are removed even when no listener is set, so they are dropped rather than kept.
        RequestQueue owner = this.owner;

        while(!owner.pending.isEmpty()) {
            String query = (String)owner.pending.removeFirst();
            if (owner.listener != null) {
                owner.dispatch(query);
            }
        }
    }
}
