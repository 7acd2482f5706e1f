package com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces;

/**
 * Stand-in for the camera pipeline's analytics logger (…analyticslogger.interfaces.a), outside code
 * that no registry serves: it logs one message of the camera effects engine.
 */
public interface a {
    void a(String message);
}
