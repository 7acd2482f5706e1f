/*
 * Wraps a renderer so each frame is passed through unchanged while a listener is notified once, on
 * the background executor, after the first frame has been drawn.
 */
package com.bririnix.igrtc.webrtc;

import com.dalnera.common.callback.Callback;
import com.dalnera.common.callback.CallbackRunnable;

import com.dalnera.common.executor.BackgroundExecutor;

import org.webrtc.VideoRenderer;

final class FrameRenderCallbacks implements VideoRenderer.Callbacks {
    private final VideoRenderer.Callbacks wrapped;
    private Callback onFrameRendered;

    public FrameRenderCallbacks(VideoRenderer.Callbacks wrapped, Callback renderListener) {
        this.wrapped = wrapped;
        this.onFrameRendered = renderListener;
    }

    @Override
    public final void renderFrame(VideoRenderer.I420Frame frame) {
        // The wrapped renderer draws before the listener is scheduled, so the notification follows
        // a completed frame.
        this.wrapped.renderFrame(frame);
        Callback callback = this.onFrameRendered;

        // The callback only fires for the first rendered frame.
        if (callback != null) {
            BackgroundExecutor.execute(new CallbackRunnable(callback));
        }

        this.onFrameRendered = null;
    }
}
