package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber2;

/**
 * On each InboxSyncEvent, reruns updateState with the unchanged foreground flag.
 */
final class RefreshEventListener implements EventSubscriber2 {
    final DirectInboxManager manager;

    RefreshEventListener(DirectInboxManager directInboxManager) {
        this.manager = directInboxManager;
    }

    @Override
    public final void onEvent(Event event) {
        DirectInboxManager.updateState(this.manager, this.manager.foreground);
    }
}
