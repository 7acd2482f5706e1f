package com.dalnera.creation.capture.quickcapture;

/**
 * Tracking callbacks; the reset, started and regions-updated calls are posted to mainHandler by
 * the runnables here.
 */
public interface RegionTrackingListener {
    void onAttached(ReaderCallbacks readerCallbacks);

    void onRegionSelected(ReaderCallbacks readerCallbacks, int currentFrame, int frameCount, RegionTrackingFrameCallback regionTrackingFrameCallback);

    void onRegionsUpdated();

    void onTrackingReset();

    void onTrackingStarted();

    void onTrackingStopped();

    /** Tracking data was restored from a snapshot: shown as an update of the regions. */
    default void dispatchChange(ReaderCallbacks readerCallbacks) {
        onRegionsUpdated();
    }
}
