package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.common.events.Event;

/**
 * Posted when an item was added to a thread.
 */
public final class ItemAddedEvent implements Event {
    public final DirectThreadKey threadKey;
    public final String itemId;

    public ItemAddedEvent(DirectThreadKey threadKey, String itemId) {
        this.threadKey = threadKey;
        this.itemId = itemId;
    }
}
