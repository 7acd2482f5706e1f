package com.bririnix.process.lifecycle;

import android.os.MessageQueue;

import com.bririnix.push.PushManager;
import com.dalnera.share.facebook.FacebookSession;

/**
 * Registers the signed-in user for push (with whether a Facebook account is linked) once the
 * looper is idle after startup; StartupManager does the same later when that is deferred.
 * Returning false removes the handler after one run.
 */
final class StartupIdleHandler implements MessageQueue.IdleHandler {
    final String userId;

    StartupIdleHandler(String userId) {
        this.userId = userId;
    }

    @Override
    public final boolean queueIdle() {
        if (this.userId != null) {
            PushManager.getRegistrar().registerUser(this.userId, FacebookSession.isLinked());
        }
        return false;
    }
}
