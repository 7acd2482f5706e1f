package com.dalnera.creation.capture.quickcapture.format;

/**
 * The order of the capture formats in the camera's format picker: the default one, or the
 * alternate one that puts text left of live.
 */
public enum Medium {
    DEFAULT,
    ALTERNATE
}
