package com.dalnera.creation.capture.quickcapture.text;

/**
 * What changed a text overlay's format: TOGGLE is a tap on the format button.
 */
public enum MentionSpan {
    TOGGLE
}
