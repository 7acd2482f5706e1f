package com.dalnera.creation.capture.quickcapture;

/**
 * Told the steps of a photo capture: the session starting, the preview ready, the shutter released or slid, the capture reset or stopped, and the controller detached.
 */
public interface PhotoCaptureListener {
    void onSessionStart();

    void onPreviewReady();

    void onShutterRelease();

    void onShutterSlide(int position);

    void onCaptureReset();

    void onCaptureStop();

    void onDetach();
}
