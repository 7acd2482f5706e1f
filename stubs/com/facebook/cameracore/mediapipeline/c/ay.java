package com.facebook.cameracore.mediapipeline.c;

import com.facebook.cameracore.c.m;

/**
 * Stand-in for the media pipeline's "prepare the video recorder" step (com.facebook.cameracore.mediapipeline.c.ay),
 * outside code that no registry serves: no recorder is available, so the listener hears that.
 */
public class ay implements Runnable {
    private final be controller;
    private final bq config;
    private final m listener;

    public ay(be controller, bq config, m listener) {
        this.controller = controller;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void run() {
        controller.w = new IllegalStateException("Video recorder not available");
        listener.a(controller.w);
    }
}
