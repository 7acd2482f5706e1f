package com.bririnix.notifications.push;

import com.dalnera.common.events.Event;

/**
 * Says that a push came: its kind, its collapse key (payload) and the user it is addressed to.
 */
public class PushEvent implements Event {
    public final String type;
    public final String payload;
    public final String recipientId;

    public PushEvent(String type, String payload, String recipientId) {
        this.type = type;
        this.payload = payload;
        this.recipientId = recipientId;
    }
}
