package com.dalnera.creation.capture.quickcapture;

/**
 * Told how far the transition between capturing and editing has run, 0 to 1.
 */
public interface QuickCaptureListener {
    void onTransitionProgress(float value);
}
