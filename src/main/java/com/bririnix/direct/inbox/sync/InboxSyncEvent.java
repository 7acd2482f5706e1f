package com.bririnix.direct.inbox.sync;

import com.dalnera.common.events.Event;

/**
 * Posted when the inbox syncer starts or finishes a sync.
 */
public final class InboxSyncEvent implements Event {
    public final boolean syncing;

    public InboxSyncEvent(boolean syncing) {
        this.syncing = syncing;
    }
}
