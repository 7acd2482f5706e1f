/*
 * Keeps the controller's preview surface reference up to date, sizes the preview from the first
 * usable surface, and opens the camera whenever a surface arrives while the controller is not
 * paused.
 */
package com.bririnix.video.live.streaming.controller;

import android.view.Surface;

import com.dalnera.ui.surface.SurfaceCallback;

public final class SurfaceListener implements SurfaceCallback {
    final GuestStreamingController controller;

    public SurfaceListener(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSurfaceAvailable(Surface surface, int width, int height) {
        Integer.valueOf(width);
        Integer.valueOf(height);
        this.controller.surface = surface;
        GuestStreamingController streamingController = this.controller;
        // The height is multiplied by the controller's surfaceRatio; with a ratio of 2, a surface
        // height of 640 gives 1280.
        int scaledHeight = this.controller.surfaceRatio * height;
        // The size is set only while a preview dimension is still 0, so later surface changes keep
        // the first size.
        if (streamingController.previewWidth == 0 || streamingController.previewHeight == 0) {
            streamingController.previewWidth = width;
            streamingController.previewHeight = scaledHeight;
            streamingController.videoInput.setSurfaceSize(streamingController.previewWidth, streamingController.previewHeight);
            streamingController.renderer.setSurfaceSize(width, scaledHeight);
        }
        if (!this.controller.paused) {
            GuestStreamingController.openCamera(this.controller, false);
        }
    }

    @Override
    public final void onSurfaceDestroyed() {
        this.controller.surface = null;
    }
}
