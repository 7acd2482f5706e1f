/*
 * Draws the live camera feed, which arrives as an external SurfaceTexture, onto the preview window
 * surface and onto each ready encoder output surface. The public entry points only post messages
 * to a RenderHandler bound to the given Looper, so the work they trigger runs in order on that
 * looper's thread. Each rendered frame may first pass through a skin-smoothing framebuffer. It
 * then goes to the preview, to a pending snapshot, to the overlay outputs, and finally to the
 * session listener. In audio-only broadcasts the overlay outputs, but not the preview, get a
 * bitmap of the audio controls blended over the camera frame.
 */
package com.bririnix.video.live.streaming.common;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;
import android.view.View;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.bririnix.video.live.render.DrawProgram;
import com.bririnix.video.live.render.ShaderProgram;
import com.bririnix.video.live.render.SkinSmoothConfig;
import com.bririnix.video.live.render.FrameBuffer;
import com.bririnix.video.live.render.FrameRepeatState;
import com.bririnix.video.live.render.FrameSource;
import com.bririnix.video.live.render.Mesh;
import com.bririnix.video.live.render.Texture;
import com.bririnix.video.live.render.TransformHelper;
import com.bririnix.video.live.ui.streaming.AudioControls;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.StreamingState;

import java.util.ArrayList;
import java.util.List;

@TargetApi(value=18)
public final class CameraFrameRenderer
implements SurfaceTexture.OnFrameAvailableListener,
LiveStreamSurface {
    /**
     * Counts consecutive failed snapshot captures; on the third failure the pending callback is
     * dropped.
     */
    public int bitmapRetryCount;
    /**
     * Snapshot callback waiting for the next drawn frame; it is cleared once captureFrame succeeds
     * or the retries run out.
     */
    public com.dalnera.common.async.Callback<Bitmap> pendingBitmap;
    /**
     * While positive, each renderFrame call latches the camera frame without drawing it,
     * decrements this count and returns false.
     */
    public int skipFrames;
    public LiveStreamer sessionListener;
    private BroadcastView streamHost;
    public Texture textureSlot;
    public final com.facebook.video.common.b.c onFpsUpdate;
    /**
     * True only when both feature flags read at construction are on. It gates the 500 ms message
     * re-arm and the repeat-state update in renderFrame.
     */
    final boolean featureEnabled;
    /**
     * Volatile because the public methods read it on caller threads in order to post messages.
     */
    public volatile RenderHandler handler;
    /**
     * Encoder-side outputs. Each is drawn only while its ready flag is set, at its own sink size
     * and with the caller's mirrored flag.
     */
    public List<IgLiveStreamOutputSurface> overlayLayers;
    public DrawProgram drawProgram;
    public FrameSource frameSource;
    public com.facebook.media.gles.core.WindowSurface eglSurface;
    public com.facebook.media.gles.core.EglCore glHelper;
    /**
     * Camera frame size, used for the preview draw, the snapshot read and the first sizing of the
     * smoothing buffer.
     */
    public int frameWidth;
    public int frameHeight;
    public boolean mirrored;
    public float scale = 1.0f;

    public CameraFrameRenderer(Looper looper) {
        this.handler = new RenderHandler(this, looper);
        this.overlayLayers = new ArrayList<IgLiveStreamOutputSurface>();
        this.featureEnabled = com.dalnera.c.g.rN.c().booleanValue() && com.dalnera.c.g.rY.c().booleanValue();
        this.onFpsUpdate = new com.facebook.video.common.b.c("renderer", RealtimeSinceBootClock.a, 1000L, new CaptureCallbackAdapter(this));
    }

    /**
     * Draws the current camera texture onto output. Callers pass bl as true for the preview
     * surface, which therefore never takes the audio-only path; overlay outputs pass false. With
     * an audio-only bitmap, the draw uses its own blend program; otherwise it goes through the
     * frame source.
     */
    final void renderWithExtraLayers(com.facebook.media.gles.core.WindowSurface output, boolean bl, int renderWidth, int renderHeight, boolean mirrored) {
        Bitmap b = null;
        if (this.streamHost != null) {
            BroadcastView host = this.streamHost;
            // Only an audio-only host that has audio controls yields a bitmap. In any other state
            // b stays null and the plain path below is used.
            if (host.state == StreamingState.STARTED_AUDIO_ONLY && host.audioControls != null) {
                AudioControls audioControls = host.audioControls;
                // Draws the audio-only overlay view into a bitmap once it has been laid out
                if (audioControls.bitmap == null && audioControls.viewStubHolder.inflatedView != null
                        && audioControls.viewStubHolder.getView().getMeasuredHeightAndState() > 0) {
                    View view = audioControls.viewStubHolder.getView();
                    audioControls.bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(audioControls.bitmap);
                    canvas.drawColor(-16777216);
                    view.draw(canvas);
                }
                b = audioControls.bitmap;
            }
        }

        // Reached only for non-preview outputs while the audio-only bitmap exists.
        if (b != null && !bl) {
            DrawProgram drawProgram = this.drawProgram;
            SurfaceTexture surfaceTexture = this.frameSource.surfaceTexture;
            int textureId = this.frameSource.textureId;
            Mesh mesh = this.frameSource.renderer.mesh;
            Texture textureSlot = this.textureSlot;
            int edgesIndicator;
            // b is non-null only when the host state is audio-only, so this is normally 1.
            if (this.streamHost.state == StreamingState.STARTED_AUDIO_ONLY) {
                edgesIndicator = 1;
            } else {
                edgesIndicator = 0;
            }

            // Uploads the bitmap to the 2D texture on unit 1 only when the recorded state differs
            // from the current one. The upload therefore happens once per state change rather than
            // on every frame.
            if (edgesIndicator != drawProgram.audioOnlyState) {
                GLES20.glActiveTexture(33985);
                GLES20.glBindTexture(3553, textureSlot.id);
                GLUtils.texImage2D(3553, 0, b, 0);
                drawProgram.audioOnlyState = edgesIndicator;
            }
            com.facebook.video.gl.common.GlUtil.checkGlError(" texImage2D()");


            output.d();
            // The viewport is offset by half the size difference. Example: output.a() of 1080 and
            // renderWidth 720 give x = (1080 - 720) / 2 = 180.
            GLES20.glViewport((output.a() - renderWidth) / 2, (output.b() - renderHeight) / 2, renderWidth, renderHeight);

            // The blend program is compiled, and its locations looked up, only the first time this
            // path runs. If compilation fails it throws and the flag stays false.
            if (!drawProgram.initialized) {
                drawProgram.programId = com.facebook.video.gl.common.GlUtil.createProgram("uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrixOES;\nuniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoordOES;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoordOES;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = uMVPMatrix * aPosition;\n    vTextureCoordOES = (uTexMatrixOES * aTextureCoordOES).xy;\n    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n",
                        "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoordOES;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTextureOES;\nuniform sampler2D sTexture;\nvoid main() {\n    vec4 t0 = texture2D(sTextureOES, vTextureCoordOES);\n    vec4 t1 = texture2D(sTexture, vTextureCoord);\n    gl_FragColor = mix(t0, t1, t1.a);\n}\n");
                if (drawProgram.programId == 0) {
                    throw new RuntimeException("Unable to create program");
                }
                Integer.valueOf(drawProgram.programId);
                drawProgram.positionLocation = GLES20.glGetAttribLocation(drawProgram.programId, "aPosition");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.positionLocation, "aPosition");
                drawProgram.texCoordOesLocation = GLES20.glGetAttribLocation(drawProgram.programId, "aTextureCoordOES");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.texCoordOesLocation, "aTextureCoordOES");
                drawProgram.texCoordLocation = GLES20.glGetAttribLocation(drawProgram.programId, "aTextureCoord");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.texCoordLocation, "aTextureCoord");
                drawProgram.mvpLocation = GLES20.glGetUniformLocation(drawProgram.programId, "uMVPMatrix");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.mvpLocation, "uMVPMatrix");
                drawProgram.texMatrixOesLocation = GLES20.glGetUniformLocation(drawProgram.programId, "uTexMatrixOES");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.texMatrixOesLocation, "uTexMatrixOES");
                drawProgram.texMatrixLocation = GLES20.glGetUniformLocation(drawProgram.programId, "uTexMatrix");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.texMatrixLocation, "uTexMatrix");
                drawProgram.texOesSamplerLocation = GLES20.glGetUniformLocation(drawProgram.programId, "sTextureOES");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.texOesSamplerLocation, "sTextureOES");
                drawProgram.texSamplerLocation = GLES20.glGetUniformLocation(drawProgram.programId, "sTexture");
                com.facebook.video.gl.common.GlUtil.checkLocation(drawProgram.texSamplerLocation, "sTexture");
                drawProgram.initialized = true;
            }

            float[] mvpMatrix = com.facebook.video.gl.common.GlUtil.IDENTITY_MATRIX;
            com.facebook.video.gl.common.GlUtil.checkGlError("start draw");
            GLES20.glClear(16640);
            GLES20.glUseProgram(drawProgram.programId);
            com.facebook.video.gl.common.GlUtil.checkGlError("glUseProgram");
            // The camera image is an external OES texture on unit 0 and the bitmap a 2D texture on
            // unit 1. These match the two samplers the fragment shader mixes by the bitmap's
            // alpha.
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(36197, textureId);
            GLES20.glUniform1i(drawProgram.texOesSamplerLocation, 0);
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, textureSlot.id);
            GLES20.glUniform1i(drawProgram.texSamplerLocation, 1);
            GLES20.glUniformMatrix4fv(drawProgram.mvpLocation, 1, false, mvpMatrix, 0);
            com.facebook.video.gl.common.GlUtil.checkGlError("glUniformMatrix4fv");
            // Camera coordinates go through the SurfaceTexture's own transform, which is read
            // fresh for each draw.
            surfaceTexture.getTransformMatrix(drawProgram.transformMatrix);
            GLES20.glUniformMatrix4fv(drawProgram.texMatrixOesLocation, 1, false, drawProgram.transformMatrix, 0);
            // The bitmap coordinates are flipped vertically: scaling y by -1 and then translating
            // by 1 maps (s, t) to (s, 1 - t), so (0, 0) samples (0, 1).
            Matrix.setIdentityM(drawProgram.matrix, 0);
            Matrix.translateM(drawProgram.matrix, 0, 0.0f, 1.0f, 0.0f);
            Matrix.scaleM(drawProgram.matrix, 0, 1.0f, -1.0f, 1.0f);
            GLES20.glUniformMatrix4fv(drawProgram.texMatrixLocation, 1, false, drawProgram.matrix, 0);
            com.facebook.video.gl.common.GlUtil.checkGlError("glUniformMatrix4fv");
            GLES20.glEnableVertexAttribArray(drawProgram.positionLocation);
            com.facebook.video.gl.common.GlUtil.checkGlError("glEnableVertexAttribArray");
            GLES20.glVertexAttribPointer(drawProgram.positionLocation, mesh.positionSize, 5126, false, mesh.positionStride, mesh.positionOffset);
            com.facebook.video.gl.common.GlUtil.checkGlError("glVertexAttribPointer");
            GLES20.glEnableVertexAttribArray(drawProgram.texCoordOesLocation);
            com.facebook.video.gl.common.GlUtil.checkGlError("glEnableVertexAttribArray");
            GLES20.glVertexAttribPointer(drawProgram.texCoordOesLocation, 2, 5126, false, mesh.texCoordStride, mesh.texCoordOffset);
            com.facebook.video.gl.common.GlUtil.checkGlError("glVertexAttribPointer");
            GLES20.glEnableVertexAttribArray(drawProgram.texCoordLocation);
            com.facebook.video.gl.common.GlUtil.checkGlError("glEnableVertexAttribArray");
            // The camera uses the mesh's full-frame coordinates. The bitmap uses the shared
            // Mesh.texCoordBuffer, which FrameSource may replace with a centre crop.
            GLES20.glVertexAttribPointer(drawProgram.texCoordLocation, 2, 5126, false, 8, Mesh.texCoordBuffer);
            com.facebook.video.gl.common.GlUtil.checkGlError("glVertexAttribPointer");
            GLES20.glDrawArrays(5, 0, mesh.vertexCount);
            com.facebook.video.gl.common.GlUtil.checkGlError("glDrawArrays");
            // Attributes, textures and the program are unbound afterwards, so later draws on the
            // same context start from a clean state.
            GLES20.glDisableVertexAttribArray(drawProgram.positionLocation);
            GLES20.glDisableVertexAttribArray(drawProgram.texCoordOesLocation);
            GLES20.glDisableVertexAttribArray(drawProgram.texCoordLocation);
            GLES20.glBindTexture(36197, 0);
            GLES20.glBindTexture(3553, 0);
            GLES20.glUseProgram(0);



            output.e();
            // The output is handed the SurfaceTexture's transform, adjusted by transformHelper
            // when one is set.
            output.a(drawProgram.transformHelper != null ? drawProgram.transformHelper.adjust(TransformHelper.fromSurfaceTexture(surfaceTexture)) : TransformHelper.fromSurfaceTexture(surfaceTexture));
            return;
        }

        FrameSource frameSource = this.frameSource;
        // Nothing is drawn while the SurfaceTexture still reports a zero timestamp.
        if (frameSource.surfaceTexture.getTimestamp() != 0L) {
            output.d();
            GLES20.glViewport((output.a() - renderWidth) / 2, (output.b() - renderHeight) / 2, renderWidth, renderHeight);
            if (frameSource.clearOnly) {
                GLES20.glClear(16640);
            } else {
                frameSource.surfaceTexture.getTransformMatrix(frameSource.transformMatrix);
                // With skin smoothing, the filtered buffer is drawn with the identity matrix. The
                // SurfaceTexture transform was already applied when renderFrame filled the buffer,
                // so only mirroring is applied here.
                if (frameSource.frameBuffer != null) {
                    frameSource.fboRenderer.a(
                        frameSource.frameBuffer.texture, com.facebook.video.gl.common.GlUtil.IDENTITY_MATRIX, mirrored);
                } else {
                    frameSource.renderer.draw(
                        frameSource.textureId, frameSource.transformMatrix, mirrored);
                }
            }

            output.e();
            output.a(frameSource.getTransform());
        }
        return;
    }

    // Updates the camera texture and draws it to the main output and the enabled overlay outputs;
    // returns whether a frame was drawn.
    static boolean renderFrame(CameraFrameRenderer renderer, boolean mirrored, boolean updateTexture) {
        // Upper bound on the smoothing buffer's width; narrower frames keep their own width.
        int outputWidth = 720;
        boolean rendered = false;
        if (renderer.frameSource != null) {
            if (renderer.featureEnabled) {
                renderer.mirrored = mirrored;
                // Re-arms message 11 on every call, so it is delivered only after 500 ms pass with
                // no call here.
                renderer.handler.removeMessages(11);
                renderer.handler.sendEmptyMessageDelayed(11, 500L);
                FrameRepeatState repeatState = renderer.frameSource.repeatState;
                if (repeatState != null) {
                    // Marks frames drawn without a newly latched texture as repeats.
                    repeatState.repeating = !updateTexture;
                }
            }
            if (updateTexture) {
                FrameSource frameSource = renderer.frameSource;
                int width = renderer.frameWidth;
                int height = renderer.frameHeight;
                // Latches the newest camera frame into textureId; the transform matrices read
                // after this describe that frame.
                frameSource.surfaceTexture.updateTexImage();
                if (frameSource.skinSmoothConfig.enabled) {
                    // The buffer is made on the first smoothed frame and reused after that.
                    // Example: a 1280 x 720 frame gives height 720 * 720 / 1280 = 405, so the
                    // buffer is 720 x 405. A 640 x 480 frame stays 640 x 480. Integer division
                    // drops any fraction.
                    if (frameSource.frameBuffer == null) {
                        if (width > 720) {
                            height = height * 720 / width;
                        } else {
                            outputWidth = width;
                        }
                        frameSource.frameBuffer = new FrameBuffer(outputWidth, height);
                        frameSource.fboRenderer = new com.facebook.video.gl.common.FrameRenderer(new com.facebook.w.a.a.j(com.facebook.w.a.a.i.TEXTURE_2D));
                    }
                    // Sets the smoothing uniforms on the textureDrawer's program, then draws the
                    // camera texture into the buffer, unmirrored and at the buffer's size. Binding
                    // framebuffer 0 afterwards sends later draws back to the window surfaces.
                    GLES20.glBindFramebuffer(36160, frameSource.frameBuffer.framebufferId);
                    com.facebook.video.gl.common.GlUtil.checkGlError("glBindFramebuffer");
                    SkinSmoothConfig filterSettings = frameSource.skinSmoothConfig;
                    ShaderProgram filterProgram = frameSource.textureDrawer.program;
                    int bufferWidth = frameSource.frameBuffer.width;
                    int bufferHeight = frameSource.frameBuffer.height;
                    GLES20.glUseProgram(filterProgram.programHandle);
                    com.facebook.video.gl.common.GlUtil.checkGlError("glUseProgram");
                    filterProgram.setUniform("uOutputWidth", (float) bufferWidth);
                    filterProgram.setUniform("uOutputHeight", (float) bufferHeight);
                    filterProgram.setUniform("uLevel", (float) filterSettings.level);
                    filterProgram.setUniform("uBrightnessOffset", filterSettings.brightnessOffset);
                    GLES20.glViewport(0, 0, frameSource.frameBuffer.width, frameSource.frameBuffer.height);
                    frameSource.surfaceTexture.getTransformMatrix(frameSource.transformMatrix);
                    frameSource.renderer.draw(frameSource.textureId, frameSource.transformMatrix, false);
                    GLES20.glBindFramebuffer(36160, 0);
                    com.facebook.video.gl.common.GlUtil.checkGlError("glBindFramebuffer");
                }
            }
            // The frame is already latched, so skipping here consumes it without drawing.
            if (renderer.skipFrames > 0) {
                renderer.skipFrames--;
            } else {
                // The preview surface is drawn first, at frame size, never mirrored and never with
                // the audio-only overlay.
                renderer.renderWithExtraLayers(renderer.eglSurface, true, renderer.frameWidth, renderer.frameHeight, false);
                if (renderer.pendingBitmap != null) {
                    // The snapshot is read right after the preview draw. A failure keeps the
                    // callback for the next frame. Example: three failures in a row take
                    // bitmapRetryCount to 3 and clear pendingBitmap.
                    if (FrameCapturer.captureFrame(renderer.frameWidth, renderer.frameHeight, renderer.pendingBitmap)) {
                        renderer.pendingBitmap = null;
                    } else if (++renderer.bitmapRetryCount >= 3) {
                        Integer.valueOf(renderer.bitmapRetryCount);
                        renderer.pendingBitmap = null;
                    }
                }
                for (IgLiveStreamOutputSurface layer : renderer.overlayLayers) {
                    if (layer.ready) {
                        renderer.renderWithExtraLayers(layer.encoderInputSurface, false, layer.outputSink.a, layer.outputSink.b, mirrored);
                    }
                }
                // The listener hears onFinished after every drawn frame, but not after skipped
                // ones.
                if (renderer.sessionListener != null) {
                    renderer.sessionListener.onFinished();
                }
                rendered = true;
            }
        }
        return rendered;
    }

    @Override
    public void setSize(int width, int height) {
        Integer.valueOf(width);
        Integer.valueOf(height);
        // Only posts message 8 with the size in arg1 and arg2; nothing changes on the calling
        // thread.
        this.handler.obtainMessage(8, width, height, (Object)null).sendToTarget();
    }

    @Override
    public void setRenderSize(int frameWidth, int frameHeight) {
        Integer.valueOf(frameWidth);
        Integer.valueOf(frameHeight);
        this.handler.obtainMessage(2, frameWidth, frameHeight, (Object)null).sendToTarget();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        RenderHandler renderHandler = this.handler;
        Boolean bl = Boolean.valueOf(false);
        renderHandler.obtainMessage(3, (Object)bl).sendToTarget();
    }

    @Override
    public void setPreviewSize(int width, int height) {
    }

    @Override
    public void requestSurface(com.dalnera.common.async.Callback<SurfaceTexture> callback) {
        this.handler.obtainMessage(10, callback).sendToTarget();
    }

    @Override
    public void onSnapshot(com.dalnera.common.async.Callback<Bitmap> callback) {
        this.handler.obtainMessage(9, callback).sendToTarget();
    }

    @Override
    public void attachSurface(Surface surface, com.dalnera.common.async.Callback<SurfaceTexture> surfaceReadyCallback) {
        // surface must be non-null: toString() throws before anything is posted.
        surface.toString();
        // The surface and its ready callback travel together in a Pair as the message object.
        this.handler.obtainMessage(1, (Object)new Pair<Surface, com.dalnera.common.async.Callback<SurfaceTexture>>(surface, surfaceReadyCallback)).sendToTarget();
    }

    @Override
    public void release() {
        RenderHandler renderHandler = this.handler;
        // release, setCallback and setSurfaceListeners go to the front of the queue, ahead of any
        // frame messages already waiting.
        this.handler.sendMessageAtFrontOfQueue(
            renderHandler.obtainMessage(6));
    }

    @Override
    public void setCallback(com.dalnera.common.async.CompletionCallback callback) {
        RenderHandler renderHandler = this.handler;
        this.handler.sendMessageAtFrontOfQueue(
            renderHandler.obtainMessage(5, callback));
    }

    @Override
    public void setListener(LiveStreamer liveStreamer) {
        // Set directly on the caller's thread, unlike the other setters; renderFrame reads it when
        // a frame is drawn.
        this.sessionListener = liveStreamer;
    }

    @Override
    public void setSurfaceListeners(List<com.facebook.video.common.livestreaming.e> list) {
        RenderHandler renderHandler = this.handler;
        this.handler.sendMessageAtFrontOfQueue(
            renderHandler.obtainMessage(4, list));
    }
}
