/*
 * Keeps every GL object of the shared renderer (EGL core, window surface, camera frame source,
 * texture, draw program, encoder output layers) in the renderer's own fields, and changes them
 * only from handleMessage on the looper's thread. An attach (1) first releases any existing GL
 * state, so it can be sent again for a new surface. The stream outputs (4) are built on the
 * EglCore that attach created. Release (6) drops pending redraws, then the outputs, then the GL
 * objects.
 */
package com.bririnix.video.live.streaming.common;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Surface;

import com.bririnix.video.live.render.DrawProgram;
import com.bririnix.video.live.render.FrameSource;
import com.bririnix.video.live.render.Texture;
import com.dalnera.common.async.CompletionCallback;
import com.facebook.media.gles.core.EglCore;
import com.facebook.media.gles.core.WindowSurface;

import java.util.List;

/**
 * Applies {@link CameraFrameRenderer}'s messages on its render thread, where all its GL state lives.
 * Each what code matches one of the renderer's calls: 1 attach the view's surface (the camera
 * texture goes back to the caller), 2 the render size, 3 a camera frame arrived, 4 the stream's
 * outputs, 5 stop the outputs and then run the callback, 6 release, 8 the view size (the camera
 * frame is cropped to it), 9 a snapshot, 10 the camera texture asked for again, 11 no camera frame
 * for a while (the last one is drawn again).
 */
final class RenderHandler extends Handler {
    final CameraFrameRenderer renderer;

    RenderHandler(CameraFrameRenderer renderer, Looper looper) {
        super(looper);
        this.renderer = renderer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message message) {
        CameraFrameRenderer renderer = this.renderer;
        switch (message.what) {
            case 1: {
                // obj carries the view's Surface and the callback that receives the camera
                // SurfaceTexture; any other type fails here with a ClassCastException.
                Pair<Surface, com.dalnera.common.async.Callback<SurfaceTexture>> pair = (Pair<Surface, com.dalnera.common.async.Callback<SurfaceTexture>>) message.obj;
                // Tearing down the previous context first keeps a repeated attach from leaving the
                // old frame source, program and window surface alive.
                releaseGl();
                renderer.glHelper = new EglCore();
                renderer.eglSurface = new WindowSurface(renderer.glHelper, pair.first);
                renderer.eglSurface.d();
                renderer.frameSource = new FrameSource(null);
                renderer.frameSource.surfaceTexture.setOnFrameAvailableListener(renderer);
                renderer.textureSlot = new Texture(3553);
                renderer.drawProgram = new DrawProgram(null);
                // The caller gets the camera texture only after the whole GL set is built, so
                // frames can flow into it at once.
                com.dalnera.common.async.Callback.notifySuccess(pair.second, renderer.frameSource.surfaceTexture);
                break;
            }
            case 2: {
                renderer.frameWidth = message.arg1;
                renderer.frameHeight = message.arg2;
                break;
            }
            case 3: {
                // Only a frame that renderFrame reports as drawn updates onFpsUpdate.
                if (CameraFrameRenderer.renderFrame(renderer, renderer.mirrored, true)) {
                    renderer.onFpsUpdate.a++;
                    renderer.onFpsUpdate.b();
                }
                break;
            }
            case 4: {
                // The new list replaces the old outputs entirely; an empty list leaves none.
                releaseOutputs();
                for (com.facebook.video.common.livestreaming.e output : (List<com.facebook.video.common.livestreaming.e>) message.obj) {
                    // Outputs not of type ae are skipped. Every output is skipped while no surface
                    // is attached, because its encoder window surface is built on the renderer's
                    // EglCore.
                    if (!(output instanceof com.facebook.video.common.livestreaming.ae) || renderer.glHelper == null) {
                        continue;
                    }
                    IgLiveStreamOutputSurface layer = new IgLiveStreamOutputSurface();
                    layer.outputSink = (com.facebook.video.common.livestreaming.ae) output;
                    layer.encoderInputSurface = new WindowSurface(renderer.glHelper, layer.outputSink.c);
                    layer.ready = true;
                    renderer.overlayLayers.add(layer);
                }
                break;
            }
            case 5: {
                releaseOutputs();
                CompletionCallback callback = (CompletionCallback) message.obj;
                if (callback != null) {
                    callback.onComplete();
                }
                break;
            }
            case 6: {
                // Queued redraws (11) are dropped first, so none runs against the GL state
                // released on the next lines.
                removeMessages(11);
                releaseOutputs();
                releaseGl();
                break;
            }
            case 8: {
                // Sizes of zero or below, or a size that arrives before an attach, are ignored,
                // and the texture coordinates keep their last value.
                if (renderer.frameSource != null && message.arg1 > 0 && message.arg2 > 0) {
                    renderer.frameSource.updateTexCoords(message.arg1, message.arg2);
                }
                break;
            }
            case 9: {
                // The snapshot is only recorded here, and a second request before it is served
                // replaces the first; resetting bitmapRetryCount starts the new request's count at
                // zero.
                renderer.pendingBitmap = (com.dalnera.common.async.Callback<android.graphics.Bitmap>) message.obj;
                renderer.bitmapRetryCount = 0;
                break;
            }
            case 10: {
                com.dalnera.common.async.Callback<SurfaceTexture> callback = (com.dalnera.common.async.Callback<SurfaceTexture>) message.obj;
                // Before any attach, or after a release, the caller gets a failure instead of a
                // texture; a null callback then gets nothing.
                if (renderer.frameSource != null) {
                    com.dalnera.common.async.Callback.notifySuccess(callback, renderer.frameSource.surfaceTexture);
                } else if (callback != null) {
                    callback.onFailure(new IllegalStateException("No surface attached yet"));
                }
                break;
            }
            case 11: {
                // The result is ignored, so a redraw never updates onFpsUpdate.
                CameraFrameRenderer.renderFrame(renderer, renderer.mirrored, false);
                break;
            }
            default:
                throw new IllegalArgumentException("Invalid msg what:" + message.what);
        }
    }

    /** Releases the stream's outputs (their encoder surfaces). */
    private void releaseOutputs() {
        // Each layer releases its own encoder surface; clearing the list afterwards leaves it
        // empty for the next case 4.
        for (IgLiveStreamOutputSurface layer : this.renderer.overlayLayers) {
            layer.release();
        }
        this.renderer.overlayLayers.clear();
    }

    /** Releases the camera texture, the programs and the view's surface. */
    private void releaseGl() {
        CameraFrameRenderer renderer = this.renderer;
        // Each field is null-checked and then nulled, so releaseGl can run repeatedly, as it does
        // when case 6 follows case 1.
        if (renderer.frameSource != null) {
            renderer.frameSource.release();
            renderer.frameSource = null;
        }
        if (renderer.drawProgram != null) {
            renderer.drawProgram.release();
            renderer.drawProgram = null;
        }
        if (renderer.textureSlot != null) {
            renderer.textureSlot.delete();
            renderer.textureSlot = null;
        }
        if (renderer.eglSurface != null) {
            renderer.eglSurface.f();
            renderer.eglSurface = null;
        }
        // With glHelper null, case 4 builds no outputs until the next attach.
        renderer.glHelper = null;
    }
}
