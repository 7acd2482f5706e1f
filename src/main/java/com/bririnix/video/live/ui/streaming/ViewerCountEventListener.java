/*
 * Forwards viewer changes from the event bus to the host's viewers controller, but only when the
 * controller accepts the new viewer count.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.live.events.ViewersChangedEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

import java.util.Collections;
import java.util.HashSet;

final class ViewerCountEventListener implements EventSubscriber {
    final BroadcastView host;

    ViewerCountEventListener(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onEvent(Event event) {
        ViewersChangedEvent viewersEvent = (ViewersChangedEvent) event;
        if (this.host.getViewersController().shouldUpdate(Collections.unmodifiableSet(viewersEvent.viewers).size())) {
            // The controller receives a new HashSet copy of the viewers along with the event's
            // total count, so it does not share the event's set.
            this.host.getViewersController().updateViewers(new HashSet(Collections.unmodifiableSet(viewersEvent.viewers)), viewersEvent.totalCount);
        }

    }
}
