package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.inbox.InboxSeenEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Updates the inbox header (its pending count) when the inbox was seen.
 */
final class InboxSeenListener implements EventSubscriber2<InboxSeenEvent> {
    final DirectInboxFragment fragment;

    InboxSeenListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(InboxSeenEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateHeader(this.fragment);
    }
}
