/*
 * Starts camera capture on a background thread once a surface texture is ready. It uses the
 * capturer's preview size and facing, and DimensionCallback sends the resulting frame size to the
 * renderer.
 */
package com.bririnix.video.live.streaming.common;

import android.graphics.SurfaceTexture;

import com.facebook.optic.bj;

final class SurfaceTextureStarter implements Runnable {
    final TextureCallback owner;
    final SurfaceTexture texture;

    SurfaceTextureStarter(TextureCallback owner, SurfaceTexture texture) {
        super();
        this.owner = owner;
        this.texture = texture;
    }

    @Override
    public final void run() {
        BroadcastController controller = this.owner.controller;
        SurfaceTexture texture = this.texture;
        IgLiveCameraCapturer capturer = controller.capturer;
        // capturer is read when the task runs; if none is set by then, the texture is not used.
        if(capturer != null) {
            capturer.startCapture(controller.context, texture, capturer.previewWidth, capturer.previewHeight, capturer.camera.getCameraFacing() == bj.FRONT, new DimensionCallback(controller));
        }
    }
}
