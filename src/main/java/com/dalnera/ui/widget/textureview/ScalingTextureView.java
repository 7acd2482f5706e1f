/*
 * Keeps a playing video covering the view without distortion and tracks whether the current
 * surface has shown a frame. setSurfaceTextureListener wraps the listener it is given so the view
 * handles each surface event first: availability and destruction clear the frame flag, every
 * update sets it, and a size change rescales. Callers set videoWidth and videoHeight and then call
 * updateScale; a change of view size rescales on its own.
 */
package com.dalnera.ui.widget.textureview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The TextureView a video plays on. Given the video's size, {@link #updateScale} crops it to fill
 * the view without stretching; it also tells whether a frame has been drawn since the surface was
 * made.
 */
public class ScalingTextureView extends TextureView {
    /**
     * Zero or negative values count as unknown, and updateScale then resets to the identity
     * transform.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * False from creation until the first frame update, and cleared again whenever a surface is
     * made or destroyed.
     */
    private boolean renderedFrame;

    public ScalingTextureView(Context context) {
        super(context);
    }

    public ScalingTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSurfaceTextureListener(final SurfaceTextureListener listener) {
        // The wrapper is installed even for a null listener, so the frame flag and the rescale on
        // resize keep working without one.
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                ScalingTextureView.this.renderedFrame = false;
                if (listener != null) {
                    listener.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                updateScale();
                if (listener != null) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                ScalingTextureView.this.renderedFrame = false;
                // With no listener this returns true, letting the texture view release the
                // surface; otherwise the listener decides.
                return listener == null || listener.onSurfaceTextureDestroyed(surface);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                ScalingTextureView.this.renderedFrame = true;
                if (listener != null) {
                    listener.onSurfaceTextureUpdated(surface);
                }
            }
        });
    }

    public boolean hasRenderedFrame() {
        return this.renderedFrame;
    }

    /** Scales the video about the view's centre so that it covers the view; with no size, resets. */
    public void updateScale() {
        int width = getWidth();
        int height = getHeight();
        Matrix matrix = new Matrix();
        if (this.videoWidth > 0 && this.videoHeight > 0 && width > 0 && height > 0) {
            float videoAspect = (float) this.videoWidth / this.videoHeight;
            float viewAspect = (float) width / height;
            float sx = 1f;
            float sy = 1f;
            // A TextureView stretches the video to its own size, so the dimension that is too
            // narrow is widened back. For a 16:9 video (1.78) in a square view (1.0), sx becomes
            // 1.78 and sy stays 1, so the width overflows about the centre and the sides are
            // cropped.
            if (videoAspect > viewAspect) {
                sx = videoAspect / viewAspect;
            } else {
                sy = viewAspect / videoAspect;
            }
            matrix.setScale(sx, sy, width / 2f, height / 2f);
        }
        // Also applied when the guard fails, so an earlier crop is reset to identity.
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale();
    }
}
