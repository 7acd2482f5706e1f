package com.bririnix.video.live.analytics;

/**
 * The side of the device whose camera a live broadcast is using, as its analytics record it.
 */
public enum CameraFacing {
    FRONT,
    BACK
}
