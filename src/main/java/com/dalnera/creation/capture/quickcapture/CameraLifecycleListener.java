package com.dalnera.creation.capture.quickcapture;

/**
 * Told about the capture camera's life: resumed and paused with the screen, activated when it is the page shown, released when closed.
 */
public interface CameraLifecycleListener {
    void onCameraResume();

    void onCameraPause();

    void onCameraActivated();

    void onCameraDeactivated();

    void onCameraReleased();
}
