package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.inbox.sync.InboxSyncEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Follows the inbox sync: the loading banner while it runs, the refreshed inbox when it ends.
 */
final class InboxSyncListener implements EventSubscriber2<InboxSyncEvent> {
    final DirectInboxFragment fragment;

    InboxSyncListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(InboxSyncEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateLoadingBanner(this.fragment);
        if (!event.syncing) {
            DirectInboxFragment.refreshInbox(this.fragment);
        }
    }
}
