package com.bririnix.session;

import com.dalnera.common.events.Event;
import com.dalnera.service.session.UserSession;

/**
 * Posted when a user's session starts, so that features can set themselves up for it.
 */
public final class SessionStartEvent implements Event {
    public final UserSession session;

    public SessionStartEvent(UserSession session) {
        this.session = session;
    }
}
