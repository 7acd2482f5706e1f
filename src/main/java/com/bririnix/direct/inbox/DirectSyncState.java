package com.bririnix.direct.inbox;

import com.dalnera.service.session.UserSession;

/**
 * How a session's Direct inbox is kept current: STATE_LIVE while the realtime sync applies the
 * server's changes as they come (push notifications then need no inbox update), STATE_IDLE
 * otherwise. No session: always idle.
 */
public final class DirectSyncState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LIVE = 4;
    private static final DirectSyncState NO_SESSION = new DirectSyncState();

    public volatile int state = STATE_IDLE;

    private DirectSyncState() {
    }

    public static synchronized DirectSyncState getInstance(UserSession session) {
        if (session == null) {
            return NO_SESSION;
        }
        DirectSyncState syncState = (DirectSyncState) session.components.get(DirectSyncState.class);
        if (syncState == null) {
            syncState = new DirectSyncState();
            session.components.put(DirectSyncState.class, syncState);
        }
        return syncState;
    }
}
