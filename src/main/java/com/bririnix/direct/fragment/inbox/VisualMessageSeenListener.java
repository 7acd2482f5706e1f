package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.inbox.VisualMessageSeenEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Redraws the threads when a visual message was seen, so its row stops showing it as new.
 */
final class VisualMessageSeenListener implements EventSubscriber2<VisualMessageSeenEvent> {
    final DirectInboxFragment fragment;

    VisualMessageSeenListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(VisualMessageSeenEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateThreads(this.fragment);
    }
}
