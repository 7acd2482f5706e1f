/*
 * Registers the given push token, along with the linked account token, once the main queue goes
 * idle; returning false removes the handler after that one run.
 */
package com.bririnix.process.lifecycle;

import android.os.MessageQueue;

import com.bririnix.push.PushManager;
import com.dalnera.share.facebook.LinkedAccountStore;

final class PushTokenIdleHandler implements MessageQueue.IdleHandler {
    final String token;

    PushTokenIdleHandler(String token) {
        this.token = token;
    }

    @Override
    public final boolean queueIdle() {
        PushManager.getInstance().register(this.token, LinkedAccountStore.getAccountToken());
        return false;
    }
}
