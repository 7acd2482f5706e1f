package com.facebook.cameracore.mediapipeline.render;

import com.bririnix.camera.pipeline.VideoInput;

/**
 * Stand-in for an input renderer's callback to the render thread
 * (com.facebook.cameracore.mediapipeline.render.InputCallback), outside code that no registry serves:
 * when its input has a new frame, it asks the render thread to draw that input (message 4).
 */
public final class InputCallback {
    private final RenderThreadHandler handler;
    private final VideoInput videoInput;

    public InputCallback(RenderThreadHandler handler, VideoInput videoInput) {
        this.handler = handler;
        this.videoInput = videoInput;
    }

    public void requestRender() {
        handler.postMessage(4, videoInput);
    }
}
