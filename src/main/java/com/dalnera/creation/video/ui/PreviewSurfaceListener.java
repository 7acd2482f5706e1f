/*
 * Ties a TextureView's surface lifecycle to the video preview. When the surface appears, it builds
 * a PreviewRenderer on it and a FullRenderer that draws the clip stack's video source, attaches
 * both to the clip stack and runs the preview renderer on its own thread. When the surface goes
 * away it detaches and releases them, and a size change does both in turn. clipStack must be set
 * before the surface becomes available.
 */
package com.dalnera.creation.video.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.render2.FullRenderer;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.capture.quickcapture.CameraPreviewCallback;
import com.dalnera.creation.video.listener.PlaybackListener;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    private final Context context;
    public CameraPreviewCallback previewCallback;
    public PreviewRenderer previewRenderer;
    private FullRenderer renderer;
    public PlaybackListener clipStack;
    private ConstrainedTextureView textureView;

    public PreviewSurfaceListener(Context context) {
        this.context = context;
    }

    public final ConstrainedTextureView createTextureView(Context context) {
        this.textureView = new ConstrainedTextureView(context);
        return this.textureView;
    }

    private void startPreview(SurfaceTexture surface, int width, int height) {
        this.previewRenderer = new PreviewRenderer(this.context, surface, width, height);
        this.renderer = new FullRenderer(this.previewRenderer.renderTarget, this.clipStack.getVideoSource(), false);
        this.clipStack.attachRenderer(this.previewRenderer, this.renderer);
        // Rendered frames go to whatever previewCallback holds at the moment preview starts.
        this.renderer.frameCallback = this.previewCallback;
        // PreviewRenderer runs as a Runnable on a new thread each time preview starts.
        new Thread(this.previewRenderer).start();
    }

    private boolean stopPreview() {
        // Does nothing when preview was never started or clipStack is unset, so a repeated stop
        // leaves nothing to release.
        if (!(this.clipStack == null || this.previewRenderer == null)) {
            this.clipStack.detachRenderer();
            this.renderer.frameCallback = null;
            this.previewRenderer.release();
            this.previewRenderer = null;
        }
        // Returning true tells TextureView that it releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return stopPreview();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        stopPreview();
        // The renderers are given the surface size when they are created, so a resize rebuilds
        // them at the new dimensions.
        startPreview(surface, width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
