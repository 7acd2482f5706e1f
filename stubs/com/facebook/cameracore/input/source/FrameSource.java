package com.facebook.cameracore.input.source;

/**
 * Stand-in for a source of camera frames in the camera core (com.facebook.cameracore.input.source.FrameSource),
 * outside code that no registry serves: the render thread keeps the one it was made with.
 */
public interface FrameSource {
}
