package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.inbox.ThreadLeftEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Redraws the inbox's threads when the viewer has left one.
 */
final class ThreadLeftListener implements EventSubscriber2<ThreadLeftEvent> {
    final DirectInboxFragment fragment;

    ThreadLeftListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ThreadLeftEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateThreads(this.fragment);
    }
}
