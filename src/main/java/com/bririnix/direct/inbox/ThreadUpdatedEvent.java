package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.events.Event;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted when a thread's summary or messages changed: the messages added, removed and changed (each
 * null when none).
 */
public final class ThreadUpdatedEvent implements Event {
    public final DirectThreadKey threadKey;
    public final List<DirectMessage> newItems;
    public final List<DirectMessage> removedItems;
    public final List<DirectMessage> changedItems;
    public final String threadId;
    /** The added and changed messages that carry a photo or video (the visual viewer's items). */
    public final List<DirectMessage> thread = new ArrayList<>();

    public ThreadUpdatedEvent(DirectThreadKey threadKey, List<DirectMessage> newItems, List<DirectMessage> removedItems, List<DirectMessage> changedItems) {
        this.threadKey = threadKey;
        this.newItems = newItems;
        this.removedItems = removedItems;
        this.changedItems = changedItems;
        this.threadId = threadKey == null ? null : threadKey.threadId;
        addMedia(newItems);
        addMedia(changedItems);
    }

    /** The changes of a merge. */
    public ThreadUpdatedEvent(DirectThreadKey threadKey, ThreadMergeResult result) {
        this(threadKey, result.newMessages, result.removedMessages, result.changedMessages);
    }

    private void addMedia(List<DirectMessage> messages) {
        if (messages != null) {
            for (DirectMessage message : messages) {
                if (message.feedItem != null) {
                    this.thread.add(message);
                }
            }
        }
    }
}
