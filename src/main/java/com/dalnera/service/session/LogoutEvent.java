package com.dalnera.service.session;

import com.dalnera.common.events.Event;

/**
 * Posted after an account's session has ended by logging out.
 */
public final class LogoutEvent implements Event {
    public final String userId;

    public LogoutEvent(String userId) {
        this.userId = userId;
    }
}
