package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.common.events.Event;

/**
 * Posted when a message left a thread (unsent or expired).
 */
public final class MessageRemovedEvent implements Event {
    public final DirectThreadKey threadKey;
    public final String itemId;

    public MessageRemovedEvent(DirectThreadKey threadKey, String itemId) {
        this.threadKey = threadKey;
        this.itemId = itemId;
    }
}
