package com.dalnera.creation.capture.quickcapture;

/**
 * Told when the camera preview shows its first frames.
 */
public interface PreviewStartedListener {
    void onPreviewStarted();
}
