/*
 * Forwards a successful FrameSize result to the controller's renderer as its render size and
 * ignores failures. The controller's renderer field must already be set when success arrives.
 */
package com.bririnix.video.live.streaming.common;

import com.bririnix.video.live.camera.FrameSize;
import com.dalnera.common.async.Callback;

final class DimensionCallback extends Callback {
    final BroadcastController controller;

    DimensionCallback(BroadcastController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onSuccess(Object result) {
        FrameSize size = (FrameSize)result;
        this.controller.renderer.setRenderSize(size.width, size.height);
    }
}
