package com.facebook.cameracore.mediapipeline.c;

import android.os.Handler;

/**
 * Stand-in for the media pipeline's video capture controller (com.facebook.cameracore.mediapipeline.c.be),
 * outside code that no registry serves. Steps (ay prepare, az start, ba stop) run in order on its
 * handler. The recorder is a device that is not driven here: w keeps the last failure, and
 * recording stays off.
 */
public class be {
    private final Handler handler;
    public Throwable w;
    public boolean recording;

    public be(Handler handler) {
        this.handler = handler;
    }

    /** Queues the step on the controller's handler. */
    public static void a(be controller, Runnable step) {
        controller.handler.post(step);
    }
}
