package com.facebook.cameracore.mediapipeline.services.captureevent.implementation;

/**
 * Stand-in for the effects engine's capture event service
 * (com.facebook.cameracore.mediapipeline.services.captureevent.implementation.a), outside code that
 * no registry serves: the service an effect session hands to the AR engine, which is not rebuilt.
 * It holds the engine-side CaptureEventServiceImpl that hears the camera's capture events.
 */
public final class a {
    public final CaptureEventServiceImpl service = new CaptureEventServiceImpl();
}
