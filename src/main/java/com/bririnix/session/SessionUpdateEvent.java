package com.bririnix.session;

import com.dalnera.common.events.Event;
import com.dalnera.service.session.UserSession;

/**
 * Posted when an open session is taken up again (its user logged in anew or switched to);
 * forceRefresh asks features to reload what they hold for it.
 */
public final class SessionUpdateEvent implements Event {
    public final UserSession session;
    public final boolean forceRefresh;

    public SessionUpdateEvent(UserSession session, boolean forceRefresh) {
        this.session = session;
        this.forceRefresh = forceRefresh;
    }
}
