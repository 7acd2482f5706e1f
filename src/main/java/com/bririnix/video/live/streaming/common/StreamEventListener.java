/*
 * Receives SimpleEvent from the EventBus for BroadcastController. It dismisses the live panel when
 * the effect facade is supported and a panel was given; the event's content is not read.
 */
package com.bririnix.video.live.streaming.common;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class StreamEventListener implements EventReceiver {
    final BroadcastController controller;

    StreamEventListener(BroadcastController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onEvent(Event event) {
        if(this.controller.effectFacade.isSupported() && this.controller.liveUi != null) {
            this.controller.liveUi.dismiss();
        }
    }
}
