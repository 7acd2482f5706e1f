/*
 * Render status listener that keeps the renderer it was built with and ignores every event,
 * because its handler body is empty.
 */
package com.bririnix.pendingmedia.service.video;

public final class RenderStatusListenerImpl implements RenderStatusListener {
    final PendingVideoRenderer renderer;

    public RenderStatusListenerImpl(PendingVideoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onRenderStatus(String eventName, String extrasJSON) {
    }
}
