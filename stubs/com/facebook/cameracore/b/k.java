package com.facebook.cameracore.b;

/**
 * Stand-in for the camera core's device quality levels (com.facebook.cameracore.b.k), outside code
 * that no registry serves: h for a device that renders effects at full quality, k for a low-end one.
 */
public enum k {
    h,
    k
}
