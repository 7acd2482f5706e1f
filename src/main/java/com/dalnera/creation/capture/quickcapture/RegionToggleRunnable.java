/*
 * Defers a call to the controller's toggleRegion for one region id until the runnable is run.
 */
package com.dalnera.creation.capture.quickcapture;

final class RegionToggleRunnable implements Runnable {
    final int regionId;
    final ReaderCallbacks controller;

    RegionToggleRunnable(ReaderCallbacks controller, int regionId) {
        this.controller = controller;
        this.regionId = regionId;
    }

    @Override
    public final void run() {
        this.controller.toggleRegion(this.regionId);
    }
}
