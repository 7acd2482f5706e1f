package com.dalnera.common.viewpoint.core;

/**
 * One tracked entry during a viewpoint pass: its key, and the tracking types that the handlers
 * gave it in this pass (one bit each).
 */
public final class ViewpointData {
    public final String key;
    public int trackingTypes;

    public ViewpointData(String key) {
        this.key = key;
    }

    public void addTrackingType(int trackingType) {
        trackingTypes |= 1 << trackingType;
    }
}
