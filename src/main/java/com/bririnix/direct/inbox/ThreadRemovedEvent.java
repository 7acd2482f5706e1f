package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.common.events.Event;

/**
 * Posted when the store dropped a thread.
 */
public final class ThreadRemovedEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadRemovedEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
