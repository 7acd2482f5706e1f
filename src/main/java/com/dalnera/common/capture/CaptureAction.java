package com.dalnera.common.capture;

/**
 * The states of the camera's capture state machine: before the camera is ready, the live preview
 * (pre-capture, capture, choosing a face effect, or hidden), taking a photo, and after the capture
 * (reviewing, editing, picking recipients).
 */
public enum CaptureAction {
    UNINITIALIZED,
    HIDDEN,
    PRE_CAPTURE,
    CAPTURE,
    SELECT_FACE_EFFECT,
    TAKING_PHOTO,
    CAPTURING_PHOTO,
    POST_CAPTURE,
    MEDIA_EDIT,
    RECIPIENT_PICKER
}
