package com.facebook.videocodec.effects.pipeline.input;

/**
 * Stand-in for the camera side in the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.input.CameraFacing), outside code that no registry serves.
 */
public enum CameraFacing {
    FRONT,
    BACK
}
