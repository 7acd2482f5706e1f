package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.inbox.ThreadsChangedEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Refreshes the inbox (header, threads, megaphone) when the store's threads changed.
 */
final class ThreadsChangedListener implements EventSubscriber2<ThreadsChangedEvent> {
    final DirectInboxFragment fragment;

    ThreadsChangedListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ThreadsChangedEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.refreshInbox(this.fragment);
    }
}
