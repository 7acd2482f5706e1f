package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;

import java.util.List;

/**
 * What merging a server page into a thread's messages changed: the messages that came in, the ones
 * that were dropped and the ones that were updated in place. A list is null when nothing changed
 * that way.
 */
public final class ThreadMergeResult {
    public final List<DirectMessage> newMessages;
    public final List<DirectMessage> removedMessages;
    public final List<DirectMessage> changedMessages;

    public ThreadMergeResult(List<DirectMessage> newMessages, List<DirectMessage> removedMessages, List<DirectMessage> changedMessages) {
        this.newMessages = newMessages;
        this.removedMessages = removedMessages;
        this.changedMessages = changedMessages;
    }
}
