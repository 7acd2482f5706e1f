package com.dalnera.creation.capture.quickcapture.logging;

/**
 * Where captured media came from, as the capture logs record it.
 */
public enum MediaSource {
    CAMERA
}
