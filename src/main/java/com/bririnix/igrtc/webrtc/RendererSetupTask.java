/*
 * Prepares one render surface with the EGL context, queues it for attachment, and applies
 * mirroring and the rotation value.
 */
package com.bririnix.igrtc.webrtc;

import org.webrtc.EglBase;

public final class RendererSetupTask implements Runnable {
    final RendererGroup manager;
    final RenderSurface renderer;
    final EglBase.Context eglContext;
    final boolean mirror;
    final int scalingType;

    public RendererSetupTask(RendererGroup manager, RenderSurface renderer, EglBase.Context renderEGLContext, boolean mirror, int videoTrackIndex) {
        this.manager = manager;
        this.renderer = renderer;
        this.eglContext = renderEGLContext;
        this.mirror = mirror;
        this.scalingType = videoTrackIndex;
    }

    @Override
    public final void run() {
        // Initialized before being queued, so RendererAttachTask only places surfaces that already
        // have their EGL context.
        this.renderer.initialize(this.eglContext);
        this.manager.renderers.add(this.renderer);
        this.renderer.setMirror(this.mirror);
        // The value comes from the constructor's videoTrackIndex argument.
        this.renderer.setRotation(this.scalingType);
    }
}
