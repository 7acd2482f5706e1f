/*
 * Renders onto a TextureView's surface. The texture goes to the base renderer once it is
 * available. On destruction, a task holding a latch is queued and the method waits on that latch
 * before giving up the surface.
 */
package com.bririnix.igrtc.webrtc;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.concurrent.CountDownLatch;

import org.webrtc.cb;

final class SurfaceTextureEglRenderer extends org.webrtc.x implements TextureView.SurfaceTextureListener {
    public SurfaceTextureEglRenderer(String resourceName) {
        super(resourceName);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        super.a(texture);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        cb.a();

        // Wait until the render thread has processed the queued task.
        CountDownLatch latch = new CountDownLatch(1);
        super.a(new LatchCountDownTask(this, latch));
        cb.a(latch);

        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // returns, so the wait above has to finish first.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        Integer integer = width;
        Integer integer2 = height;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {

    }
}
