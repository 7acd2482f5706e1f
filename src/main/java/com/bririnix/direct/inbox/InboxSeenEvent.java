package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;

/**
 * Posted when the inbox was marked seen up to a sequence.
 */
public final class InboxSeenEvent implements Event {
    public final long seenCursor;

    public InboxSeenEvent(long seenCursor) {
        this.seenCursor = seenCursor;
    }
}
