/*
 * Event receiver that calls refresh on its controller for every event, without reading the event.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class RefreshEventListener implements EventReceiver {
    final QuickCaptureController controller;

    RefreshEventListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onEvent(Event event) {
        this.controller.refresh();
    }
}
