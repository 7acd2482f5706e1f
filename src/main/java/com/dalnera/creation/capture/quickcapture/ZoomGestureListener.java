package com.dalnera.creation.capture.quickcapture;

/**
 * Hears a pinch zoom on the capture preview: its start, each value (the gesture's total scale so
 * far) and its end. Start and end are optional.
 */
public interface ZoomGestureListener {
    default void onZoomStart() {
    }

    void onZoom(float scale);

    default void onZoomEnd() {
    }
}
