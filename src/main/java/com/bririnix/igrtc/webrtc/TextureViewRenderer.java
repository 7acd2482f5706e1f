/*
 * TextureView that renders WebRTC frames through SurfaceTextureEglRenderer, which it installs as
 * its own SurfaceTextureListener, and watches for frame stalls with an AttachStateTracker.
 * initialize sets up EGL and attaches the tracker to this view, so polling follows the view's
 * window attachment, and renderFrame stamps lastFrameTime for the tracker. Rotation feeds the
 * sizer, which decides the measured size; release tears down both the tracker and the renderer.
 */
package com.bririnix.igrtc.webrtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;

import org.webrtc.EglBase;
import org.webrtc.VideoFrame;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;
import org.webrtc.cb;

@SuppressLint(value={"ViewConstructor"}) final class TextureViewRenderer extends TextureView implements RenderSurface, VideoRenderer.Callbacks, VideoSink {
    final SurfaceTextureEglRenderer surfaceHandler;
    final AttachStateTracker statsTracker;
    final org.webrtc.al sizer;

    public TextureViewRenderer(Context context, long pollIntervalMs) {
        super(context);
        this.sizer = new org.webrtc.al();
        this.surfaceHandler = new SurfaceTextureEglRenderer(ScalableVideoView.class.getSimpleName());
        this.statsTracker = new AttachStateTracker(pollIntervalMs);
        this.setSurfaceTextureListener(this.surfaceHandler);
    }

    @Override
    public final View asView() {
        return this;
    }

    @Override
    public final void initialize(EglBase.Context eglContext) {
        this.surfaceHandler.initialize(eglContext, EglBase.b, new org.webrtc.w());
        this.statsTracker.attach(this);
    }

    @Override
    public final void renderFrame(VideoRenderer.I420Frame frame) {
        this.surfaceHandler.renderFrame(frame);
        // Only this I420 path stamps lastFrameTime; frames arriving through onFrame don't reset
        // the stall timer.
        this.statsTracker.lastFrameTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void addListener(StreamOwnerRef listener) {
        this.statsTracker.addListener(listener);
    }

    @Override
    public final void onFrame(VideoFrame frame) {
        this.surfaceHandler.onFrame(frame);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        cb.a();
        // Example: a 1080x1920 layout gives an aspect ratio of 0.5625.
        this.surfaceHandler.setAspectRatio(((float)(right - left)) / ((float)(bottom - top)));
    }

    @Override
    protected final void onMeasure(int widthSpec, int heightSpec) {
        cb.a();
        Point point = this.sizer.a(widthSpec, heightSpec, 0, 0);
        this.setMeasuredDimension(point.x, point.y);
    }

    @Override
    public final void release() {
        // Detaching cancels the poll timer and clears the stream listeners before the EGL renderer
        // is released.
        this.statsTracker.detach();
        this.surfaceHandler.release();
    }

    @Override
    public final void setMirror(boolean mirror) {
        this.surfaceHandler.setMirror(mirror);
    }

    @Override
    public final void setRotation(int rotation) {
        this.sizer.a = rotation;
        this.sizer.b = rotation;
        // requestLayout makes onMeasure run again with the new rotation.
        this.requestLayout();
    }
}
