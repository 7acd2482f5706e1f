/*
 * Event receiver that calls QuickCaptureController.onCameraConfigChanged for its controller on
 * every event, without reading the event's contents.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class CameraConfigEventListener implements EventReceiver {
    final QuickCaptureController controller;

    CameraConfigEventListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onEvent(Event event) {
        QuickCaptureController.onCameraConfigChanged(this.controller);
    }
}
