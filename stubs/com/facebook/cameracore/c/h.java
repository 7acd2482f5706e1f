package com.facebook.cameracore.c;

/**
 * Stand-in for the camera core's asset and recording settings (com.facebook.cameracore.c.h),
 * outside code that no registry serves. a: whether a recording is started right after the
 * recorder is prepared; off, since no recorder is available here.
 */
public class h {
    public static boolean a = false;
}
