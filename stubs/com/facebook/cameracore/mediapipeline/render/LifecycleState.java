package com.facebook.cameracore.mediapipeline.render;

/**
 * Stand-in for the renderer's lifecycle states (com.facebook.cameracore.mediapipeline.render.LifecycleState),
 * outside code that no registry serves: not yet started, running once GL is up, or paused.
 */
public enum LifecycleState {
    NOT_STARTED,
    RUNNING,
    PAUSED
}
