/*
 * Receives the SurfaceTexture produced for the renderer and moves the start of capture onto
 * BackgroundExecutor through SurfaceTextureStarter, so the thread that reported success does not
 * do that work.
 */
package com.bririnix.video.live.streaming.common;

import android.graphics.SurfaceTexture;

import com.dalnera.common.async.Callback;
import com.dalnera.common.executor.BackgroundExecutor;

public final class TextureCallback extends Callback {
    final BroadcastController controller;

    public TextureCallback(BroadcastController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object result) {
        BackgroundExecutor.execute(new SurfaceTextureStarter(this, ((SurfaceTexture)result)));
    }
}
