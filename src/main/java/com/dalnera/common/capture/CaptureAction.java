package com.dalnera.common.capture;

/**
 * What the camera's main button does at the moment: nothing (hidden), take a capture, or pick a
 * face effect.
 */
public enum CaptureAction {
    HIDDEN,
    CAPTURE,
    SELECT_FACE_EFFECT
}
