package com.bririnix.video.render2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.core.RenderTarget;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.filter.OESCopyFilter;
import com.bririnix.filterkit.gl.ExternalTexture;
import com.facebook.video.gl.common.GlUtil;
import com.bririnix.filterkit.media.MediaHandler;
import com.bririnix.pendingmedia.model.MediaInfo;
import com.bririnix.video.renderer.VideoRenderer;

/**
 * An abstract class implementing video rendering from a SurfaceTexture.
 * This class does the following:
 * - Sets up the external texture and the surface texture.
 * - Blits the OES texture onto a normal GL texture, with a transform applied,
 * such that normal 2D image manipulation is possible.
 * - Calls abstract functions to take the final frame buffer and do something with it.
 */
public abstract class SurfaceRenderer implements VideoRenderer {
    protected final MediaHandler mediaHandler;
    /**
     * 4x4 matrix reused every frame for SurfaceTexture.getTransformMatrix.
     */
    private final float[] transformMatrix;

    /** A shader to copy OES texture to normal texture - required for individual filters. */
    private final OESCopyFilter oesCopyFilter;

    private Texture textureBuffer;
    private int textureId;

    /**
     * Volatile because it may be set from a thread other than the one that draws.
     */
    protected volatile boolean useFrameClock;

    /** Whether or not the passthrough shader should draw. */
    public boolean drawEnabled = true;

    protected RenderContext context;

    public SurfaceTexture surfaceTexture;

    public SurfaceRenderer(RenderContext context) {
        this.context = context;
        this.oesCopyFilter = new OESCopyFilter();
        this.transformMatrix = new float[16];
        this.mediaHandler = new MediaHandler();
    }

    /**
     * Must run on the GL thread before drawFrame or release, which use the texture and
     * surfaceTexture created here.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        // Create an external texture to receive the video frames
        this.textureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        this.textureBuffer = new ExternalTexture(this.textureId, width, height);

        // Producers such as a MediaPlayer write frames into this SurfaceTexture through a Surface.
        this.surfaceTexture = new SurfaceTexture(this.textureId);
        // Prepares the filter that copies the external OES texture to a normal 2D texture.
        this.oesCopyFilter.setup();
    }

    @Override
    public void onResize(int width, int height) {
        // NOTE: This is a derivative hook, no need for implementation.
    }

    /**
     * updateTexImage must come before getTransformMatrix, because the matrix belongs to the frame
     * just latched. The frame is latched even when drawing is disabled.
     */
    @Override
    public final void drawFrame(RenderTarget wtf) {
        // Standard clear
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Update the surface texture to the latest frame
        this.surfaceTexture.updateTexImage();

        // Get transform matrix of the latest frame
        this.surfaceTexture.getTransformMatrix(this.transformMatrix);

        if (drawEnabled) {
            // Bind whatever comes from getOutputTarget()
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getOutputTarget(wtf).getFramebufferId());

            // Copy the OES texture into the output target, applying the transform matrix,
            // so the result is a normal GL texture that later filters can read.
            if (!this.useFrameClock) {
                // Set only without the frame clock; otherwise the copy keeps its current
                // transform.
                this.oesCopyFilter.transform = this.mediaHandler.frameClock;
            }
            this.oesCopyFilter.transformMatrix = this.transformMatrix;
            // getOutputTarget is called twice, so it must return the same target for a given
            // argument.
            this.oesCopyFilter.render(this.context.drawContext, this.textureBuffer, getOutputTarget(wtf));
        }

        // Runs even when drawEnabled is false, so FullRenderer then re-renders mainBuffer's
        // previous contents.
        drawOutput(wtf);
    }

    @Override
    public final void release() {
        // Needs onSizeChanged to have run; both objects are otherwise null.
        this.textureBuffer.release();
        this.surfaceTexture.release();
    }

    /**
     * Allows derivatives to specify the target that the OES -> 2D texture draw renders into.
     * The result is processed by {@link #drawOutput(RenderTarget)}.
     */
    protected abstract RenderTarget getOutputTarget(RenderTarget wtF);

    /**
     * Hook for derivative draws after the standard OES external texture draw.
     * @param output The target passed to {@link #drawFrame(RenderTarget)}.
     */
    protected void drawOutput(RenderTarget output) {
        // NOTE: This is a derivative hook, no need for implementation.
    }

    /** Passes the media info to the media handler. */
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaHandler.setMediaInfo(mediaInfo);
    }

    /** Unsets the media info on the media handler. */
    public final void unsetMediaInfo(MediaInfo mediaInfo) {
        this.mediaHandler.unsetMediaInfo(mediaInfo);
    }
}
