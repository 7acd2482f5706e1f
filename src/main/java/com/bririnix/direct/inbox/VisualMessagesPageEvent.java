package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.model.direct.DirectThreadKey;
import java.util.List;
import com.dalnera.common.events.Event;

/**
 * Posted when a page of a thread's visual messages came in: the messages that were new.
 */
public final class VisualMessagesPageEvent implements Event {
    public final DirectThreadKey threadKey;
    public final List<DirectMessage> insertedMessages;

    public VisualMessagesPageEvent(DirectThreadKey threadKey, List<DirectMessage> insertedMessages) {
        this.threadKey = threadKey;
        this.insertedMessages = insertedMessages;
    }
}
