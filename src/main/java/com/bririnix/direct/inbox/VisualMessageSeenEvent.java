package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.common.events.Event;

/**
 * Posted when a visual message of a thread was seen.
 */
public final class VisualMessageSeenEvent implements Event {
    public final DirectThreadKey threadKey;
    public final String itemId;

    public VisualMessageSeenEvent(DirectThreadKey threadKey, String itemId) {
        this.threadKey = threadKey;
        this.itemId = itemId;
    }
}
