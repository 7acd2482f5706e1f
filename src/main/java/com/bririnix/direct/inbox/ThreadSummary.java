/*
 * Immutable value holding a thread's id, title, mute and pin flags and its member list. The list
 * is stored as passed in, not copied.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;

import java.util.List;

public final class ThreadSummary {
    public final String threadId;
    public final String title;
    public final boolean muted;
    public final boolean pinned;
    public final List<DirectMessage> members;

    public ThreadSummary(String threadId, String title, boolean muted, boolean pinned, List<DirectMessage> members) {
        this.threadId = threadId;
        this.title = title;
        this.muted = muted;
        this.pinned = pinned;
        this.members = members;
    }
}
