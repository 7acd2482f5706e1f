package com.dalnera.creation.capture.quickcapture.session;

/**
 * The kind of media a capture session produced.
 */
public enum CaptureMediaType {
    PHOTO,
    VIDEO
}
