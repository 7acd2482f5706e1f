package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Stand-in for the AR engine's service configuration
 * (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.h), outside code that no
 * registry serves: the services the builder (a) held.
 */
public final class h {
    public final g a;

    public h(g builder) {
        this.a = builder;
    }
}
