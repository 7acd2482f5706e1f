package com.dalnera.common.viewpoint;

/**
 * The moment a viewpoint pass looks at the screen: handlers read its time to decide whether an
 * entry counts as seen again.
 */
public final class ViewpointState {
    /** Milliseconds since the epoch at which the pass ran. */
    public final long timestamp;

    public ViewpointState(long timestamp) {
        this.timestamp = timestamp;
    }
}
