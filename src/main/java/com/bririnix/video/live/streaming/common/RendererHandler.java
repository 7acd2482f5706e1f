/*
 * Carries out LiveStreamRenderer's work on the renderer's looper, one message code per operation.
 * Code 1 attaches a surface, 2 re-dispatches the frame renderer, 3 replaces the outputs, 4 stops
 * them with a callback, 5 releases, 6 sets the view size and 7 arms a screenshot. All the
 * renderer's fields are read and written from this one thread.
 */
package com.bririnix.video.live.streaming.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Surface;

import com.facebook.video.common.livestreaming.ae;
import com.bririnix.camera.capture.PlaceholderSurfaceTexture;
import com.dalnera.common.async.CompletionCallback;

import java.util.List;

final class RendererHandler extends Handler {
    final LiveStreamRenderer owner;

    RendererHandler(LiveStreamRenderer owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        switch(what) {
            case 1: {
                // Attach the output surface and hand a surface texture back to the caller
                LiveStreamRenderer renderer = this.owner;
                Surface surface = (Surface)(((Pair)message.obj)).first;
                com.dalnera.common.async.Callback callback = (com.dalnera.common.async.Callback)(((Pair)message.obj)).second;
                renderer.surface = surface;
                renderer.initRenderer();
                renderer.pipeline = new PlaceholderSurfaceTexture();
                // Each attach makes a fresh PlaceholderSurfaceTexture and reports it to the
                // caller, even when a renderer already exists.
                com.dalnera.common.async.Callback.notifySuccess(callback, renderer.pipeline);
                break;
            }
            case 2: {
                LiveStreamRenderer renderer = this.owner;
                // Before the frame renderer exists, this message does nothing.
                if(renderer.frameRenderer != null) {
                    renderer.effectFacade.dispatchPipelineEvent(renderer.frameRenderer);
                }

                break;
            }
            case 3: {
                // Replace the current outputs with the new list
                LiveStreamRenderer renderer = this.owner;
                List outputs = (List)message.obj;
                // Old outputs are released before the new list is added, so no stale output stays
                // attached to the facade.
                renderer.stopAll(null);
                renderer.pendingEffects.addAll(outputs);
                for(ae session : (List<ae>)(List)renderer.pendingEffects) {
                    // The listener is set before attachOutput, so it is in place when the pipeline
                    // output is created and dispatched.
                    session.sessionListener = new SessionStartListener(renderer, session);
                    renderer.attachOutput(session);
                }

                break;
            }
            case 4: {
                this.owner.stopAll(((CompletionCallback)message.obj));
                break;
            }
            case 6: {
                LiveStreamRenderer renderer = this.owner;
                renderer.viewWidth = message.arg1;
                renderer.viewHeight = message.arg2;
                renderer.initRenderer();
                break;
            }
            case 5: {
                LiveStreamRenderer renderer = this.owner;
                // releaseOutput ignores a null frame renderer, and the pipeline is nulled so a
                // second release skips it.
                renderer.releaseOutput(renderer.frameRenderer);
                if(renderer.pipeline != null) {
                    renderer.pipeline.release();
                    renderer.pipeline = null;
                }

                break;
            }
            case 7: {
                LiveStreamRenderer renderer = this.owner;
                com.dalnera.common.async.Callback callback = (com.dalnera.common.async.Callback)message.obj;
                if(renderer.frameRenderer != null) {
                    ScreenshotFrameRenderer frameRenderer = renderer.frameRenderer;
                    // Resetting frameCount gives each request a fresh three-attempt budget in
                    // ScreenshotFrameRenderer.
                    frameRenderer.pendingScreenshot = callback;
                    frameRenderer.frameCount = 0;
                }
                else {
                    // Without a renderer, the request fails at once instead of waiting.
                    callback.onFailure(new IllegalStateException("View hasn\'t been setup yet"));
                }

                break;
            }
            default: {
                // Any code outside 1 to 7 throws here, on the looper thread.
                throw new IllegalArgumentException("Invalid msg what:" + what);
            }
        }
    }
}
