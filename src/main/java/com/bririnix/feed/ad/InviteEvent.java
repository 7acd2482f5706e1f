/*
 * Bus event carrying an int type code that InviteEventListener maps to an action.
 */
package com.bririnix.feed.ad;

import com.dalnera.common.events.Event;

public class InviteEvent implements Event {
    final int eventType;

    public InviteEvent(int eventType) {
        this.eventType = eventType;
    }
}
