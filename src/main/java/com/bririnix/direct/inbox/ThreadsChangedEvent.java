package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;

/**
 * Posted when the store's list of threads changed (added, removed or reordered).
 */
public final class ThreadsChangedEvent implements Event {
}
