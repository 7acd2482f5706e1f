package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;

/**
 * Posted when a thread's composer changes state: 1 open, 2 typing, 3 idle, 4 closed.
 */
public final class ComposerStateEvent implements Event {
    public final String threadId;
    public final int state;

    public ComposerStateEvent(String threadId, int state) {
        this.threadId = threadId;
        this.state = state;
    }
}
