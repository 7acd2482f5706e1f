package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Redraws the threads when one of them changed.
 */
final class ThreadUpdatedListener implements EventSubscriber2<ThreadUpdatedEvent> {
    final DirectInboxFragment fragment;

    ThreadUpdatedListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ThreadUpdatedEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateThreads(this.fragment);
    }
}
