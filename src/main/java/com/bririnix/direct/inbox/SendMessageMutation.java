package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A message the viewer sends to one or more threads: shown at once as a pending message under its
 * client context, and sent by the mutation manager.
 */
public abstract class SendMessageMutation extends SendMessageBase {
    public List<DirectThreadKey> threadKeys = new ArrayList<>();
    public String clientContext;
    /** Microseconds, as the server counts them. */
    public long timestamp;
    /** The thread's cursor when the message was written, so it sorts after what was seen. */
    public Long threadCursor;

    SendMessageMutation() {
    }

    SendMessageMutation(DirectThreadKey threadKey, Long threadCursor, long timestamp) {
        this.threadKeys.add(threadKey);
        this.threadCursor = threadCursor;
        this.timestamp = timestamp;
        this.clientContext = Long.toString(timestamp) + (long) (Math.random() * 1000);
    }

    public abstract DirectItemType getItemType();

    /** The content a pending message shows for this mutation. */
    public abstract Object getContent();
}
