package com.bririnix.video.live.livewith.ui;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.bririnix.camera.capture.CameraController;

/** Opens a camera stream in the popup. */
public final class CameraPreviewListener implements TextureView.SurfaceTextureListener {
    final CameraPreviewController controller;
    final CameraPreviewHost view;
    final CameraController camera;

    public CameraPreviewListener(
        final CameraPreviewController previewController,
        final CameraPreviewHost who,
        final CameraController frag) {
    controller = previewController;
    view = who;
    camera = frag;
}

    @Override
    public final void onSurfaceTextureAvailable(
            final SurfaceTexture surfaceTexture, final int width, final int height) {
        // Start the camera using the texture requested.
        controller.startCamera(view, camera, width, height);
    }

    /**
     * Size changes are ignored; the camera keeps the size it was opened with.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(
            final SurfaceTexture surfaceTexture, final int width, final int height) {}

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // The texture is going away: the camera is released and no preview is started on it.
        camera.releaseCamera();
        // Returning false tells TextureView not to release the SurfaceTexture itself; releasing it
        // is then left to other code.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {}
}
