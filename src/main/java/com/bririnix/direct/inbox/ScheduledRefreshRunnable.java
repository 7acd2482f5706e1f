package com.bririnix.direct.inbox;

import com.dalnera.common.events.EventBus;

/**
 * The debounced refresh of DirectThreadStore.scheduleRefresh: republishes the recent unread
 * threads and tells the inbox that its threads changed.
 */
final class ScheduledRefreshRunnable implements Runnable {
    final DirectThreadStore store;

    ScheduledRefreshRunnable(DirectThreadStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        DirectThreadStore.refreshRecentThreads(this.store);
        EventBus.instance.post(new ThreadsChangedEvent());
    }
}
