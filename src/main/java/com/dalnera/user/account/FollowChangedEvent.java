package com.dalnera.user.account;

import com.dalnera.common.events.Event;

/**
 * Posted when a user's follow counts or follow-request state change.
 */
public final class FollowChangedEvent implements Event {
    public final User user;

    public FollowChangedEvent(User user) {
        this.user = user;
    }
}
