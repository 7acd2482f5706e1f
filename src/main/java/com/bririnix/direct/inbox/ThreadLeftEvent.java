package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;

/**
 * Posted when the viewer has left a thread.
 */
public final class ThreadLeftEvent implements Event {
    public final String threadId;

    public ThreadLeftEvent(String threadId) {
        this.threadId = threadId;
    }
}
