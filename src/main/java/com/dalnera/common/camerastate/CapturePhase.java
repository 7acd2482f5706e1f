package com.dalnera.common.camerastate;

/**
 * Whether the camera is before a capture (live preview) or after it (reviewing the capture).
 */
public enum CapturePhase {
    PRE_CAPTURE,
    POST_CAPTURE
}
