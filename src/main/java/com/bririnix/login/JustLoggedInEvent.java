package com.bririnix.login;

import com.dalnera.common.events.Event;
import com.dalnera.service.session.UserSession;

/**
 * Posted (deferred) once the main screen has taken over a session that just logged in.
 */
public final class JustLoggedInEvent implements Event {
    public final UserSession session;

    public JustLoggedInEvent(UserSession session) {
        this.session = session;
    }
}
