package com.facebook.cameracore.mediapipeline.render;

import com.facebook.cameracore.listeners.CvListener;

/**
 * Stand-in for the render manager's relay of vision results (com.facebook.cameracore.mediapipeline.render.MessageParser),
 * outside code that no registry serves: it ties the render thread to the listener of computer-vision
 * results. No vision runs here, so nothing is relayed.
 */
public final class MessageParser {
    public final RenderThreadHandler renderThread;
    public final CvListener listener;

    public MessageParser(RenderThreadHandler renderThread, CvListener listener) {
        this.renderThread = renderThread;
        this.listener = listener;
    }
}
