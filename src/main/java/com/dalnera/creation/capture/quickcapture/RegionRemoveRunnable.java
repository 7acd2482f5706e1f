/*
 * Built by the tracking handler once the last tracker is gone after a region removal; it drops
 * that region's recorded frames and tells the listener the regions changed.
 */
package com.dalnera.creation.capture.quickcapture;

final class RegionRemoveRunnable implements Runnable {
    final int regionId;
    final ReaderCallbacks controller;

    RegionRemoveRunnable(ReaderCallbacks controller, int regionId) {
        this.controller = controller;
        this.regionId = regionId;
    }

    @Override
    public final void run() {
        this.controller.trackedRegions.remove(this.regionId);
        this.controller.listener.onRegionsUpdated();
    }
}
