/*
 * Adapts a TextureViewRenderer to the RenderSurface interface: frames, EGL setup and mirroring are
 * forwarded to it, and it is exposed as the view to place in a layout. Instances come from create,
 * which builds one on the background executor and returns it from a shared reference once the
 * latch is released. Teardown detaches the stats tracker before releasing the surface handler.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;
import android.view.View;

import com.dalnera.common.executor.BackgroundExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer.I420Frame;
import org.webrtc.cb;

public class ScalableVideoView implements RenderSurface {

    private final TextureViewRenderer renderer;

    public ScalableVideoView(Context context, long timeout) {
        this.renderer = new TextureViewRenderer(context, timeout);
    }

    // Builds the renderer through the executor and blocks until it is ready.
    public static RenderSurface create(Context context, long timeout) {
        AtomicReference result = new AtomicReference();
        CountDownLatch latch = new CountDownLatch(1);
        BackgroundExecutor.execute(new ViewRendererCreateTask(context, timeout, result, latch));
        cb.a(latch);

        // Cast back from the untyped reference; the task stores a ScalableVideoView, which
        // implements RenderSurface.
        return (RenderSurface) result.get();
    }

    @Override
    public final void release() {
        TextureViewRenderer view = this.renderer;
        view.statsTracker.detach();
        view.surfaceHandler.release();
    }

    @Override
    public final void setRotation(int rotation) {
        TextureViewRenderer view = this.renderer;
        org.webrtc.al sizer = view.sizer;
        // The same rotation value is written to both sizer fields, and requestLayout makes the
        // view measure again with it.
        sizer.a = rotation;
        sizer.b = rotation;
        view.requestLayout();
    }

    @Override
    public final void addListener(StreamOwnerRef stream) {
        this.renderer.statsTracker.addListener(stream);
    }

    @Override
    public final void initialize(EglBase.Context renderEGLContext) {
        this.renderer.initialize(renderEGLContext);
    }

    @Override
    public final void setMirror(boolean mirror) {
        this.renderer.surfaceHandler.setMirror(mirror);
    }

    @Override
    public final View asView() {
        return this.renderer;
    }

    @Override
    public void renderFrame(I420Frame frame) {
        this.renderer.renderFrame(frame);
    }
}
