package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.inbox.ThreadDeletedEvent;
import com.dalnera.common.events.EventReceiver;

/**
 * Redraws the inbox's threads when one left it (deleted, hidden or left by the viewer).
 */
final class ThreadLeftListener implements EventReceiver<ThreadDeletedEvent> {
    final DirectInboxFragment fragment;

    ThreadLeftListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ThreadDeletedEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateThreads(this.fragment);
    }
}
