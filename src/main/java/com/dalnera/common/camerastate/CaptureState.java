package com.dalnera.common.camerastate;

/**
 * The states of the quick-capture camera, from before the camera is ready through taking a photo
 * to editing the capture and picking its recipients.
 */
public enum CaptureState {
    UNINITIALIZED,
    PRE_CAPTURE,
    CAPTURE,
    TAKING_PHOTO,
    CAPTURING_PHOTO,
    POST_CAPTURE,
    MEDIA_EDIT,
    RECIPIENT_PICKER
}
