package com.facebook.cameracore.mediapipeline.render;

/**
 * Stand-in for a listener of the render manager (com.facebook.cameracore.mediapipeline.render.RenderListener),
 * outside code that no registry serves. No renderer is rebuilt, so it is only kept (message 12).
 */
public interface RenderListener {
}
