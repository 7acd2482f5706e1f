package com.dalnera.creation.capture.quickcapture;

/**
 * Told by the video preview renderer (FullRenderer) each time it draws a frame through its
 * regular filter, so that what changes per frame (the filter being swiped to) can follow.
 */
public interface FrameListener {
    void onFrame();
}
