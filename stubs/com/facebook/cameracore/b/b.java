package com.facebook.cameracore.b;

/**
 * Stand-in for the camera core's capture mode in performance reports (com.facebook.cameracore.b.b),
 * outside code that no registry serves: whether the frames were previewed or recorded.
 */
public enum b {
    PREVIEW,
    RECORDING
}
