/*
 * Event that names a thread and its mute state; the mute callbacks post it with the unchanged
 * state when a request fails.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;
import com.dalnera.model.direct.DirectThreadKey;

public class ThreadMuteChangedEvent implements Event {
    public final boolean muted;
    public final DirectThreadKey threadKey;

    public ThreadMuteChangedEvent(DirectThreadKey threadKey, boolean muted) {
        this.threadKey = threadKey;
        this.muted = muted;
    }
}
