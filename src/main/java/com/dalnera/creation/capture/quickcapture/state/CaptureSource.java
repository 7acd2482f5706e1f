package com.dalnera.creation.capture.quickcapture.state;

/**
 * Where the media of a capture session came from.
 */
public enum CaptureSource {
    CAMERA
}
