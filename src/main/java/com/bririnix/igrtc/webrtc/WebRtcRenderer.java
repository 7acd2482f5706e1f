/*
 * Adapts a WebRTC render view to RenderSurface and pairs it with an AttachStateTracker that
 * records when frames arrive. initialize sets up the view with the EGL context and then attaches
 * the tracker. release detaches the tracker first and then calls view.a.a(). Each rendered frame
 * stamps the tracker with the current elapsed-realtime clock.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.dalnera.common.executor.BackgroundExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer.I420Frame;
import org.webrtc.cb;

public final class WebRtcRenderer implements RenderSurface {

    private final org.webrtc.z view;

    private final AttachStateTracker frameTracker;

    /**
     * The second argument goes only to the tracker, not to the view.
     */
    public WebRtcRenderer(Context context, long fps) {
        this.view = new org.webrtc.z(context);
        this.frameTracker = new AttachStateTracker(fps);
    }

    // Builds the renderer through the executor and blocks until it is ready.
    public static RenderSurface create(Context context, long timeout) {
        AtomicReference result = new AtomicReference();
        CountDownLatch latch = new CountDownLatch(1);
        BackgroundExecutor.execute(new RendererCreateTask(context, 100L, result, latch));
        cb.a(latch);

        // Cast from the untyped reference; RendererCreateTask stores a WebRtcRenderer.
        return (RenderSurface) result.get();
    }

    @Override
    public final void release() {
        this.frameTracker.detach();
        this.view.a.a();
    }

    @Override
    public final void setRotation(int rotation) {
        this.view.setScalingType$50e2fff6(rotation);
    }

    @Override
    public final void addListener(StreamOwnerRef stream) {
        this.frameTracker.addListener(stream);
    }

    @Override
    public final void initialize(EglBase.Context renderEGLContext) {
        org.webrtc.z renderView = this.view;
        int[] RGBA_COMPONENT_SIZES = EglBase.b;
        org.webrtc.w rendererEvents = new org.webrtc.w();
        cb.a();
        // These three fields are reset to null and zero before the setup call below.
        renderView.b = null;
        renderView.c = 0;
        renderView.d = 0;
        renderView.a.a(renderEGLContext, renderView, RGBA_COMPONENT_SIZES, rendererEvents);
        // Attached only after setup, so the tracker never watches a view that has not been set up.
        this.frameTracker.attach(this.view);
    }

    @Override
    public final void setMirror(boolean mirror) {
        this.view.setMirror(mirror);
    }

    @Override
    public final View asView() {
        return this.view;
    }

    @Override
    public final void renderFrame(I420Frame frame) {
        this.view.renderFrame(frame);
        // elapsedRealtime counts milliseconds since boot without going backwards, so the stamp is
        // not affected by wall-clock changes.
        this.frameTracker.lastFrameTime = SystemClock.elapsedRealtime();
    }
}
