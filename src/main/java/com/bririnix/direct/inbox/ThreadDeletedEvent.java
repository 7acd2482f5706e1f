package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.common.events.Event;

/**
 * Posted when a thread was deleted (or hidden) from the inbox.
 */
public final class ThreadDeletedEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadDeletedEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
