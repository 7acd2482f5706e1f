/*
 * Calls DirectSessionManager.cleanUpUserSession for the captured session once, the first time the
 * message queue goes idle after registration.
 */
package com.bririnix.direct.notify;

import android.os.MessageQueue;

import com.dalnera.service.session.UserSession;

final class IdleUserCleanupHandler implements MessageQueue.IdleHandler {
    final DirectSessionManager manager;
    final UserSession session;

    IdleUserCleanupHandler(DirectSessionManager directSessionManager, UserSession userSession) {
        this.manager = directSessionManager;
        this.session = userSession;
    }

    @Override
    public final boolean queueIdle() {
        DirectSessionManager.cleanUpUserSession(this.session);
        // Returning false removes this handler, so cleanup is not repeated on later idles.
        return false;
    }
}
