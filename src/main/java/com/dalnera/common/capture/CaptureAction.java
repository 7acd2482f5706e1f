package com.dalnera.common.capture;

/**
 * The states of the camera's capture state machine: before the camera is ready, the live preview
 * (pre-capture, capture, recording a video, choosing a face effect, or hidden), taking a photo, and
 * after the capture (reviewing, choosing an effect, composing a polling sticker, editing, picking
 * recipients).
 */
public enum CaptureAction {
    UNINITIALIZED,
    HIDDEN,
    PRE_CAPTURE,
    CAPTURE,
    VIDEO_RECORDING,
    SELECT_FACE_EFFECT,
    TAKING_PHOTO,
    CAPTURING_PHOTO,
    POST_CAPTURE,
    POST_CAPTURE_SELECT_EFFECT,
    POLLING_STICKER_COMPOSE,
    MEDIA_EDIT,
    RECIPIENT_PICKER
}
