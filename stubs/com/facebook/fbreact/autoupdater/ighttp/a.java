package com.facebook.fbreact.autoupdater.ighttp;

import android.content.Context;
import android.os.MessageQueue;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the React Native bundle updater's start (com.facebook.fbreact.autoupdater.ighttp.a),
 * outside code that no registry serves. Run once when the main thread is idle, it becomes the
 * process's updater (c.a). The React Native bridge is not available here, so no bundle is fetched.
 */
public final class a implements MessageQueue.IdleHandler {
    public final WeakReference<Context> context;
    public final String userId;

    public a(WeakReference<Context> context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public boolean queueIdle() {
        if (c.a == null && context.get() != null) {
            c.a = this;
        }
        return false;
    }
}
