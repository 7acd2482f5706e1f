package com.facebook.cameracore.mediapipeline.c;

/**
 * Stand-in for the media pipeline's "stop recording" step (com.facebook.cameracore.mediapipeline.c.ba),
 * outside code that no registry serves: it turns recording off.
 */
public class ba implements Runnable {
    private final be controller;

    public ba(be controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.recording = false;
    }
}
