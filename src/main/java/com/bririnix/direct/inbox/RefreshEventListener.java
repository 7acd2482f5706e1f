/*
 * Reruns DirectInboxManager.updateState on each event it receives, keeping the manager's current
 * foreground flag, so only connectivity or syncer changes can trigger work.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class RefreshEventListener implements EventReceiver {
    final DirectInboxManager manager;

    RefreshEventListener(DirectInboxManager directInboxManager) {
        this.manager = directInboxManager;
    }

    @Override
    public final void onEvent(Event event) {
        DirectInboxManager.updateState(this.manager, this.manager.foreground);
    }
}
