/*
 * Tears down one renderer: it is removed from the group's pending list and its view from the
 * container, then it is released. Callbacks that are not a RenderSurface are ignored.
 */
package com.bririnix.igrtc.webrtc;

import org.webrtc.VideoRenderer;

public final class RendererDetachTask implements Runnable {
    final RendererGroup manager;
    final VideoRenderer.Callbacks callbacks;

    public RendererDetachTask(RendererGroup manager, VideoRenderer.Callbacks target) {
        this.manager = manager;
        this.callbacks = target;
    }

    @Override
    public final void run() {
        if (this.callbacks instanceof RenderSurface) {
            RenderSurface renderer = (RenderSurface) this.callbacks;
            // This also covers a surface that was set up but never attached.
            this.manager.renderers.remove(renderer);
            this.manager.container.removeChild(renderer.asView());
            renderer.release();
        }
    }
}
