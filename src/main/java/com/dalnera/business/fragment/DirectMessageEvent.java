package com.dalnera.business.fragment;

import com.dalnera.common.events.Event;

/**
 * Posted when a message was sent to a user from a business screen, so that the user's profile can
 * tell the sender it went out.
 */
public final class DirectMessageEvent implements Event {
    /** The user the message went to. */
    public final String userId;
    /** The text to show, or null for none. */
    public final String message;

    public DirectMessageEvent(String userId, String message) {
        this.userId = userId;
        this.message = message;
    }
}
