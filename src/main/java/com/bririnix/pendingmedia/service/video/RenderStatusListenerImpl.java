package com.bririnix.pendingmedia.service.video;

/**
 * Listener bound to the renderer it is passed to.
 */
public final class RenderStatusListenerImpl implements RenderStatusListener {
    final VideoRenderer2 renderer;

    public RenderStatusListenerImpl(VideoRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onRenderStatus(String eventName, String extrasJSON) {
    }
}
