package com.facebook.cameracore.session;

/**
 * Stand-in for the capture stage of a camera session (com.facebook.cameracore.session.CaptureStage),
 * outside code that no registry serves.
 */
public enum CaptureStage {
    PRECAPTURE,
    CAPTURE
}
