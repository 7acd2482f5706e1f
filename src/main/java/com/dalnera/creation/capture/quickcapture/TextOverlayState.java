package com.dalnera.creation.capture.quickcapture;

/**
 * The text overlay's state; TEXT_EDIT while the user types on the preview.
 */
public enum TextOverlayState {
    IDLE,
    TEXT_EDIT
}
