package com.facebook.cameracore.mediapipeline.render;

/**
 * Stand-in for the renderer's lifecycle (com.facebook.cameracore.mediapipeline.render.LifecycleTracker),
 * outside code that no registry serves: the state the render thread is in.
 */
public final class LifecycleTracker {
    public LifecycleState state = LifecycleState.NOT_STARTED;
}
