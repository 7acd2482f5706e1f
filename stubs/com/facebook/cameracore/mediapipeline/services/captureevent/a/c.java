package com.facebook.cameracore.mediapipeline.services.captureevent.a;

/**
 * Stand-in for the effects engine's capture event service configuration
 * (com.facebook.cameracore.mediapipeline.services.captureevent.a.c), outside code that no registry
 * serves: it holds the service (a) that the AR engine, not rebuilt here, would use.
 */
public final class c {
    public final com.facebook.cameracore.mediapipeline.services.captureevent.implementation.a a;

    public c(com.facebook.cameracore.mediapipeline.services.captureevent.implementation.a service) {
        this.a = service;
    }
}
