package com.facebook.cameracore.mediapipeline.render;

/**
 * Stand-in for the drawables the render manager's debug overlay uses
 * (com.facebook.cameracore.mediapipeline.render.IconDrawables), outside code that no registry
 * serves. No renderer is rebuilt, so the render thread only hands it on to the render manager.
 */
public interface IconDrawables {
}
