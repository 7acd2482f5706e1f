package com.dalnera.creation.capture.quickcapture;

/**
 * Told how far the capture drawer (the gallery under the camera) is open, 0 to 1.
 */
public interface CaptureDrawerListener {
    void onCaptureDrawerProgress(float progress);
}
