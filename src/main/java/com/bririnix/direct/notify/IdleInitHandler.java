/*
 * Runs DirectSessionManager.initUserSession for one session, with the force-refresh flag captured
 * at construction, once the thread's message queue goes idle.
 */
package com.bririnix.direct.notify;

import android.os.MessageQueue;

import com.dalnera.service.session.UserSession;

final class IdleInitHandler implements MessageQueue.IdleHandler {
    final DirectSessionManager manager;
    final UserSession session;
    final boolean forceRefresh;

    IdleInitHandler(DirectSessionManager directSessionManager, UserSession userSession, boolean forceRefresh) {
        this.manager = directSessionManager;
        this.session = userSession;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final boolean queueIdle() {
        DirectSessionManager.initUserSession(this.session, this.forceRefresh);
        // Returning false removes this handler after its first run, so each registration
        // initializes once.
        return false;
    }
}
