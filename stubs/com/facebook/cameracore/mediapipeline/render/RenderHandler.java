package com.facebook.cameracore.mediapipeline.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the render thread's Handler (com.facebook.cameracore.mediapipeline.render.RenderHandler),
 * outside code that no registry serves: each message posted to the render thread is handed to
 * RenderThreadHandler.handleMessage on that thread.
 */
public final class RenderHandler extends Handler {
    private final RenderThreadHandler renderThread;

    public RenderHandler(RenderThreadHandler renderThread, Looper looper) {
        super(looper);
        this.renderThread = renderThread;
    }

    @Override
    public void handleMessage(Message msg) {
        renderThread.handleMessage(msg);
    }
}
