/*
 * Forwards every event it receives to the static QuickCaptureController.onCameraEvent with its
 * stored controller; the event object is dropped, so the handler cannot tell events apart.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class CameraEventListener implements EventReceiver {
    final QuickCaptureController controller;

    CameraEventListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onEvent(Event event) {
        QuickCaptureController.onCameraEvent(this.controller);
    }
}
