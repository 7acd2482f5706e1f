package com.dalnera.creation.capture.quickcapture;

/**
 * Told how far the capture screen is dragged from its place.
 */
public interface DragOffsetListener {
    void setDragOffset(float dragOffsetX, float dragOffsetY);
}
