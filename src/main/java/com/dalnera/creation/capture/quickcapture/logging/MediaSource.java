package com.dalnera.creation.capture.quickcapture.logging;

/** Shell. */
public enum MediaSource {
    CAMERA;
}
