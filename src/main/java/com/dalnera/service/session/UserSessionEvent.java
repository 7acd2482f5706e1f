package com.dalnera.service.session;

import com.dalnera.common.events.Event;

/**
 * Posted whenever who is logged in may have changed: at start, on login, switch and logout.
 */
public final class UserSessionEvent implements Event {
    public final UserSessionManager sessionManager;
    /** True for the broadcast made once at app start. */
    public final boolean initial;

    public UserSessionEvent(UserSessionManager sessionManager, boolean initial) {
        this.sessionManager = sessionManager;
        this.initial = initial;
    }
}
