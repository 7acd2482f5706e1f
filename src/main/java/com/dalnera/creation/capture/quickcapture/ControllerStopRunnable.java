/*
 * Built by the tracking handler, with the main handler, after a region's trackers in both
 * directions are dropped; its run calls onTrackingStarted.
 */
package com.dalnera.creation.capture.quickcapture;

final class ControllerStopRunnable implements Runnable {
    final ReaderCallbacks controller;

    ControllerStopRunnable(ReaderCallbacks controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.listener.onTrackingStarted();
    }
}
