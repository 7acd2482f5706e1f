/*
 * Built by the tracking handler, with the main handler, once no forward or backward tracker
 * remains; its run calls the listener's onTrackingReset.
 */
package com.dalnera.creation.capture.quickcapture;

final class ControllerStartRunnable implements Runnable {
    final ReaderCallbacks controller;

    ControllerStartRunnable(ReaderCallbacks controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.listener.onTrackingReset();
    }
}
