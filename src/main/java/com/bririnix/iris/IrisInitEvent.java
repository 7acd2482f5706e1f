package com.bririnix.iris;

import com.dalnera.common.events.Event;
import com.dalnera.service.session.UserSession;

/**
 * Posted at startup once a session is ready for the realtime (Iris) subscriptions to start.
 */
public final class IrisInitEvent implements Event {
    public final UserSession session;

    public IrisInitEvent(UserSession session) {
        this.session = session;
    }
}
