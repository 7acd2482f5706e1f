package com.facebook.cameracore.c;

/**
 * Stand-in for the camera core's completion callback (com.facebook.cameracore.c.m), outside code
 * that no registry serves: a() when a step succeeded, a(Throwable) when it failed.
 */
public interface m {
    void a();

    void a(Throwable cause);
}
