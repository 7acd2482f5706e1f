package com.facebook.cameracore.c;

/**
 * Stand-in for the camera core's settings holder handed to the renderer and pipeline
 * (com.facebook.cameracore.c.b), outside code that no registry serves: it keeps the platform
 * settings (a) they read.
 */
public final class b {
    public final a a;

    public b(a settings) {
        this.a = settings;
    }
}
