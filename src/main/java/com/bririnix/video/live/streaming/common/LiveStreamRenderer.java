/*
 * Drives camera-effect rendering for a live stream from a single looper. Every public call only
 * posts a message to RendererHandler, so surface, viewWidth, viewHeight and pendingEffects change
 * on that looper's thread. The on-screen ScreenshotFrameRenderer is built once both a surface and
 * a positive size are known. Each entry in pendingEffects is wrapped in a LiveMediaPipeline and
 * dispatched to the CameraEffectFacade. Release, callback and output-list messages jump ahead of
 * queued work.
 */
package com.bririnix.video.live.streaming.common;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import com.facebook.cameracore.mediapipeline.render.OutputSurface;
import com.facebook.video.common.livestreaming.e;
import com.facebook.video.common.livestreaming.ae;
import com.bririnix.camera.capture.PlaceholderSurfaceTexture;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.dalnera.common.async.Callback;
import com.dalnera.common.async.CompletionCallback;
import com.dalnera.common.util.checks.Assertions;

import java.util.ArrayList;
import java.util.List;

@TargetApi(value=18) public final class LiveStreamRenderer implements LiveStreamSurface {
    ScreenshotFrameRenderer frameRenderer;
    private final RendererHandler handler;
    final CameraEffectFacade effectFacade;
    private LiveStreamer renderCallback;
    /**
     * Current outputs, touched only on the handler's thread; the first entry is the primary one.
     */
    final List<e> pendingEffects;
    PlaceholderSurfaceTexture pipeline;
    Surface surface;
    int viewHeight;
    int viewWidth;

    public LiveStreamRenderer(Looper looper, CameraEffectFacade effectFacade) {
        super();
        Assertions.checkArgument(effectFacade != null, "Must provide a effect facade for this renderer");
        this.handler = new RendererHandler(this, looper);
        this.effectFacade = effectFacade;
        this.pendingEffects = new ArrayList<>();
    }

    @Override
    public final void release() {
        // Sent to the front of the queue so the release runs before any attach or size messages
        // already queued.
        this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(5));
    }

    @Override
    public final void attachSurface(Surface surface, Callback<SurfaceTexture> callback) {
        this.handler.obtainMessage(1, new Pair(surface, callback)).sendToTarget();
    }

    @Override
    public final void requestSurface(Callback<SurfaceTexture> callback) {
    }

    @Override
    public final void setRenderSize(int width, int height) {
        this.handler.obtainMessage(2, width, height, null).sendToTarget();
    }

    @Override
    public final void setCallback(CompletionCallback callback) {
        // Posted at the front, so existing outputs are stopped and the callback completed before
        // earlier queued messages run.
        this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(4, callback));
    }

    void initRenderer() {
        // An existing renderer just gets the latest surface and size. Example: if a surface is
        // attached first and a 720 by 1280 size is set later, the renderer is created when the
        // size message runs.
        if(this.frameRenderer != null) {
            this.frameRenderer.setSurface(this.surface, this.viewWidth, this.viewHeight);
        }
        else if(this.surface != null && this.viewWidth > 0 && this.viewHeight > 0) {
            // The renderer can only be created once the surface and its size are known
            this.frameRenderer = new ScreenshotFrameRenderer(this.surface, this.viewWidth, this.viewHeight);
            this.effectFacade.dispatchPipelineEvent(this.frameRenderer);
        }
    }

    @Override
    public final void setSurfaceListeners(List<e> outputs) {
        // Front of the queue, so the new output list is installed ahead of any message already
        // queued.
        this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(3, outputs));
    }

    @Override
    public final void setListener(LiveStreamer listener) {
        this.renderCallback = listener;
    }

    void releaseOutput(OutputSurface output) {
        if(output != null) {
            CameraEffectFacade facade = this.effectFacade;
            if(facade.controller != null) {
                facade.controller.removeOutput(output);
            }
        }
    }

    void attachOutput(ae session) {
        // Only the first output is the primary one
        LiveMediaPipeline output = new LiveMediaPipeline(session, this.renderCallback, this.pendingEffects.indexOf(session) == 0);
        this.effectFacade.dispatchPipelineEvent(output);
        session.mediaOutput = output;
    }

    void stopAll(CompletionCallback callback) {
        // Each entry's pipeline output is removed from the facade before the list is cleared, so
        // outputs do not stay attached after they leave the list.
        for(ae session : (List<ae>)(List)this.pendingEffects) {
            this.releaseOutput(session.mediaOutput);
        }

        this.pendingEffects.clear();
        if(callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public final void setPreviewSize(int width, int height) {
        this.handler.obtainMessage(6, width, height, null).sendToTarget();
    }

    @Override
    public final void setSize(int width, int height) {
        this.handler.obtainMessage(6, width, height, null).sendToTarget();
    }

    @Override
    public final void onSnapshot(Callback<Bitmap> callback) {
        this.handler.obtainMessage(7, callback).sendToTarget();
    }
}
