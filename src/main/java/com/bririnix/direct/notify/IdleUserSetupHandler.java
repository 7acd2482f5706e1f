/*
 * Runs DirectSessionManager.setUpUserSession for the captured session when the message queue next
 * goes idle.
 */
package com.bririnix.direct.notify;

import android.os.MessageQueue;

import com.dalnera.service.session.UserSession;

final class IdleUserSetupHandler implements MessageQueue.IdleHandler {
    final SessionStartListener listener;
    final UserSession session;

    IdleUserSetupHandler(SessionStartListener listener, UserSession session) {
        this.listener = listener;
        this.session = session;
    }

    @Override
    public final boolean queueIdle() {
        DirectSessionManager.setUpUserSession(session);
        // Returning false removes this handler, so setup runs once per registration.
        return false;
    }
}
