package com.dalnera.creation.capture.quickcapture;

/**
 * Told by the camera page how its controls must follow the user: zoom, the offset of the capture controls and of the preview, and whether the shutter may be used.
 */
public interface CameraListenerAlias {
    void onZoomChanged(float progress, float delta);

    void onCaptureControlsOffset(float fraction, int distance);

    void setPreviewOffset(int offset);

    void setShutterEnabled(boolean enabled);
}
