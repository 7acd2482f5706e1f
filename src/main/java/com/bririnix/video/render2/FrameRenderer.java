/*
 * Turns decoded video frames into either read-back pixels for a frame reader or filtered frames on
 * an encoder's surface, with the mode chosen by constructor: renderer is null exactly in encoder
 * mode, and release branches on that. In reader mode every GL step goes through runOnGlThread,
 * which blocks the caller until the render context's thread has run it and rethrows its
 * RuntimeException there. Each frame is driven by awaitFrame, then drawFrame, then publishFrame.
 * In encoder mode the calling thread holds the EGL context itself, and detachCurrent and
 * makeCurrent pass it between threads. Both modes share the frameLock handshake between
 * onFrameAvailable and awaitFrame.
 */
package com.bririnix.video.render2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;

import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.FilterException;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.gl.Framebuffer;
import com.bririnix.filterkit.texture.Viewport;
import com.bririnix.filterkit.render.OnScreenRenderer;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.capture.quickcapture.ReaderCallbacks;
import com.dalnera.creation.capture.quickcapture.TrackedFrame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * The off-screen target of a {@link VideoFrameReader}: the decoder writes each frame into its
 * surface; awaitFrame() waits for it to arrive, drawFrame() copies it into a framebuffer of the
 * video's size on the GL thread, and publishFrame() reads the pixels back through the reader's
 * {@link FrameCallback} and hands them, with the frame's time, to the reader's trackers (message
 * 5 forward, 6 backward). The frames are copied as they are: the reader gives the identity filter.
 * <p>
 * Made on an encoder's input surface instead (a video resize), it draws on the calling thread:
 * the decoder writes into {@link #inputSurface}, and drawFrame(timeUs) draws the frame through the
 * display filter, then the render filter, into the encoder's surface, which the caller then stamps
 * (eglPresentationTimeANDROID) and swaps with {@link #eglDisplay} and {@link #eglSurface}.
 */
public final class FrameRenderer implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Upper bound on one awaitFrame call, measured from its start with elapsedRealtime, so wakeups
     * without a frame do not extend it.
     */
    private static final long FRAME_TIMEOUT_MS = 2500L;

    /**
     * Both constructors fall back to originalWidth/originalHeight when the video size is 0 or
     * negative, e.g. videoWidth 0 and originalWidth 1080 give 1080.
     */
    public final int width;
    public final int height;
    /**
     * The surface a decoder writes into: the one wrapping the renderer's SurfaceTexture in reader
     * mode, inputSurface in encoder mode; release nulls it.
     */
    public Surface surface;
    /**
     * Null in encoder mode, where GL work happens directly on the caller's thread instead of
     * through runOnGlThread.
     */
    private final RenderContext renderContext;
    /**
     * True only when the first constructor made renderContext itself; only then does release
     * release it.
     */
    private final boolean ownsContext;
    private final PassthroughRenderer renderer;
    private final FrameCallback<?> listener;
    private Framebuffer output;
    /**
     * Set when output was created here rather than passed in, so release frees only a framebuffer
     * it made.
     */
    private boolean ownsOutput;
    /**
     * Guards frameAvailable between the SurfaceTexture callback thread and the thread in
     * awaitFrame.
     */
    private final Object frameLock = new Object();
    private boolean frameAvailable;
    /**
     * Only touched in deliver, so the first frame is the first that passed deliver's checks, not
     * the first drawn.
     */
    private boolean firstPublished;

    /** Encoder mode: the surface the decoder writes into, and the EGL window of the encoder. */
    public Surface inputSurface;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;
    private EGLContext eglContext;
    private SurfaceTexture inputTexture;
    private int oesTextureId;
    /**
     * Program that samples the external OES texture, built in the encoder constructor and deleted
     * in releaseEncoderMode.
     */
    private int oesProgram;
    /**
     * Reused each frame to hold the SurfaceTexture's transform, applied to the texture coordinates
     * in the vertex shader.
     */
    private final float[] texMatrix = new float[16];
    private Framebuffer frame;
    /**
     * Intermediate target between the display filter and the render filter, allocated on the first
     * frame that has a render filter.
     */
    private Framebuffer filtered;
    private VideoFilter displayFilter;
    private BaseFilter renderFilter;

    /** renderContext and output may be null: the renderer then makes its own. */
    public FrameRenderer(Context context, PendingMedia media, VideoFilter filter, RenderContext renderContext,
                         Framebuffer output, FrameCallback<?> listener) {
        this.width = media.videoWidth > 0 ? media.videoWidth : media.originalWidth;
        this.height = media.videoHeight > 0 ? media.videoHeight : media.originalHeight;
        this.ownsContext = renderContext == null;
        this.renderContext = renderContext != null ? renderContext : new RenderContext(context);
        this.renderer = new PassthroughRenderer(this.renderContext);
        this.listener = listener;
        this.output = output;
        // Runs synchronously on the GL thread, so the output framebuffer and the frame listener
        // are in place before the Surface below is made and handed out.
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                renderer.onSizeChanged(width, height);
                // Writes the field, not a captured value, since drawFrame and publishFrame read
                // output later.
                if (FrameRenderer.this.output == null) {
                    FrameRenderer.this.output = new Framebuffer(width, height);
                    ownsOutput = true;
                }
                renderer.surfaceTexture.setOnFrameAvailableListener(FrameRenderer.this);
            }
        });
        this.surface = new Surface(renderer.surfaceTexture);
    }

    /**
     * Encoder mode: draws into outputSurface (an encoder's input surface) on the calling thread,
     * whose EGL context this makes current. The display filter defaults to the normal one.
     */
    public FrameRenderer(Context context, PendingMedia media, VideoFilter displayFilter, BaseFilter renderFilter,
                         Surface outputSurface, FrameCallback<?> listener) {
        this.width = media.videoWidth > 0 ? media.videoWidth : media.originalWidth;
        this.height = media.videoHeight > 0 ? media.videoHeight : media.originalHeight;
        this.ownsContext = false;
        this.renderContext = null;
        this.renderer = null;
        this.listener = listener;
        this.displayFilter = displayFilter != null ? displayFilter : new VideoFilter(context, FilterPreset.NORMAL);
        this.renderFilter = renderFilter;
        this.eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(this.eglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        // EGL_RECORDABLE_ANDROID asks for a config whose window surfaces can feed a MediaCodec
        // input surface; 8-bit RGB with GLES 2 rendering.
        int[] configAttribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one matching config; count[0] of 0 means none matched, treated as a
        // failure like a false return.
        if (!EGL14.eglChooseConfig(this.eglDisplay, configAttribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("no recordable EGL config");
        }
        this.eglContext = EGL14.eglCreateContext(this.eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        this.eglSurface = EGL14.eglCreateWindowSurface(this.eglDisplay, configs[0], outputSurface,
                new int[] {EGL14.EGL_NONE}, 0);
        // The context must be current here because the texture, program and framebuffer created
        // next belong to it.
        if (this.eglContext == EGL14.EGL_NO_CONTEXT || this.eglSurface == EGL14.EGL_NO_SURFACE
                || !EGL14.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext)) {
            throw new RuntimeException("cannot make the encoder surface current");
        }
        int[] textures = new int[1];
        // External OES texture that the decoder's frames reach through inputTexture; clamped and
        // linearly filtered as it is sampled across a full-screen quad.
        GLES20.glGenTextures(1, textures, 0);
        this.oesTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.oesTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Copies the external frame into a regular framebuffer, since the filters take a
        // framebuffer as input.
        this.oesProgram = createProgram(
                "attribute vec4 aPosition;\nattribute vec4 aTexCoord;\nuniform mat4 uTexMatrix;\nvarying vec2 vTexCoord;\n"
                        + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = (uTexMatrix * aTexCoord).xy;\n}\n",
                "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTexCoord;\n"
                        + "uniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTexCoord);\n}\n");
        this.frame = new Framebuffer(this.width, this.height);
        // onFrameAvailable on this object is what wakes awaitFrame when the decoder writes into
        // inputSurface.
        this.inputTexture = new SurfaceTexture(this.oesTextureId);
        this.inputTexture.setOnFrameAvailableListener(this);
        this.inputSurface = new Surface(this.inputTexture);
        this.surface = this.inputSurface;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        // Links both shaders and throws with the link log on failure; compile failures already
        // throw from compileShader.
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            throw new RuntimeException("cannot link program: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            throw new RuntimeException("cannot compile shader: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        // 4 bytes per float in native order, as GL expects for client arrays; the position is
        // reset to 0 so GL reads from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Encoder mode: latches the frame the decoder wrote, copies it into the frame buffer and draws
     * it through the filters into the encoder's surface (not yet swapped).
     */
    public void drawFrame(long presentationTimeUs) {
        // Latches the newest decoder frame into oesTextureId, which needs the EGL context current
        // on this thread, from the constructor or makeCurrent.
        this.inputTexture.updateTexImage();
        this.inputTexture.getTransformMatrix(this.texMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frame.getFrameBufferId());
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glUseProgram(this.oesProgram);
        int position = GLES20.glGetAttribLocation(this.oesProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(this.oesProgram, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        // Clip-space corners as a triangle strip: bottom-left, bottom-right, top-left, top-right.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0,
                floats(new float[] {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f}));
        GLES20.glEnableVertexAttribArray(texCoord);
        // Texture coordinates carry four components (s, t, 0, 1) so the 4x4 SurfaceTexture matrix
        // can multiply them; corners match the positions, e.g. (-1,-1) maps to (0,0).
        GLES20.glVertexAttribPointer(texCoord, 4, GLES20.GL_FLOAT, false, 0,
                floats(new float[] {0f, 0f, 0f, 1f, 1f, 0f, 0f, 1f, 0f, 1f, 0f, 1f, 1f, 1f, 0f, 1f}));
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.oesProgram, "uTexMatrix"), 1, false, this.texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.oesTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.oesProgram, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        final int[] size = {this.width, this.height};
        // Stands for the default framebuffer (id 0), here the encoder's EGL window surface, so the
        // filters can draw straight into it.
        FrameBuffer window = new FrameBuffer() {
            @Override
            public int getFrameBufferId() {
                return 0;
            }

            @Override
            public int getWidth() {
                return size[0];
            }

            @Override
            public int getHeight() {
                return size[1];
            }

            @Override
            public void getViewport(Viewport out) {
                out.set(0, 0, size[0], size[1]);
            }
        };
        try {
            // With a render filter the display filter draws into filtered and the render filter
            // draws that to the window; without one the display filter draws to the window
            // directly.
            if (this.renderFilter != null) {
                if (this.filtered == null) {
                    this.filtered = new Framebuffer(this.width, this.height);
                }
                this.displayFilter.render(null, this.frame, this.filtered);
                this.renderFilter.render(null, this.filtered, window);
            } else {
                this.displayFilter.render(null, this.frame, window);
            }
        } catch (FilterException e) {
            // presentationTimeUs is used only to name the frame in this message.
            throw new RuntimeException("cannot draw frame at " + presentationTimeUs + " us", e);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // A flag rather than a count, so frames arriving between two awaitFrame calls collapse
        // into one wakeup.
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /** Waits (at most 2.5 s) for the frame the decoder released to reach the surface. */
    public void awaitFrame() {
        long deadline = SystemClock.elapsedRealtime() + FRAME_TIMEOUT_MS;
        synchronized (frameLock) {
            // Loops since wait can return early; a frame that arrived before this call is seen at
            // once, with no wait.
            while (!frameAvailable) {
                long left = deadline - SystemClock.elapsedRealtime();
                // Checked before waiting because wait(0) would wait with no limit.
                if (left <= 0) {
                    throw new RuntimeException("frame wait timed out");
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before turning the interruption into an
                    // unchecked failure.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException("interrupted while waiting for a frame", e);
                }
            }
            // Consumes the signal so the next call waits for a new frame.
            frameAvailable = false;
        }
    }

    /** Latches the frame and copies it into the output framebuffer. */
    public void drawFrame() {
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                renderContext.makeCurrent(null);
                GLES20.glViewport(0, 0, width, height);
                renderer.drawFrame(output);
            }
        });
    }

    /** Reads the drawn frame back and hands it to the reader's trackers. */
    public void publishFrame(final long presentationTimeUs) {
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                // glReadPixels reads the bound framebuffer, so output is bound for the read and
                // unbound afterwards.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, output.getFrameBufferId());
                Object pixels = listener.readPixels(output);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                // Delivered on the GL thread right after the read, before another frame can
                // overwrite the read buffer.
                deliver(pixels, presentationTimeUs);
            }
        });
    }

    private void deliver(Object pixels, long presentationTimeUs) {
        VideoFrameReader<?> reader = listener.reader;
        // Frames are dropped when no reader or callbacks are linked, or when readPixels returned
        // something other than a ByteBuffer, null included.
        if (reader == null || reader.callbacks == null || !(pixels instanceof ByteBuffer)) {
            return;
        }
        ReaderCallbacks callbacks = reader.callbacks;
        // The read buffer is overwritten by the next frame: the trackers get a copy, from the
        // pool they return their buffers to.
        ByteBuffer source = (ByteBuffer) pixels;
        // Rewound so the whole buffer is copied from index 0 wherever readPixels left the
        // position.
        source.rewind();
        ByteBuffer copy = callbacks.bufferPool.poll();
        // A pooled buffer is reused only if large enough: a 720x1280 frame at 4 bytes per pixel
        // leaves 3,686,400 bytes, and a smaller pooled buffer is dropped for a new direct one in
        // the source's byte order.
        if (copy == null || copy.capacity() < source.remaining()) {
            copy = ByteBuffer.allocateDirect(source.remaining()).order(source.order());
        }
        // clear, put and flip leave copy at position 0 with its limit at the bytes copied, even
        // when its capacity is larger.
        copy.clear();
        copy.put(source);
        copy.flip();
        boolean first = !firstPublished;
        firstPublished = true;
        // Integer division gives whole milliseconds, e.g. 1,234,567 us becomes 1234 ms.
        TrackedFrame frame = new TrackedFrame(copy, width, height, (int) (presentationTimeUs / 1000L),
                (float) SystemClock.elapsedRealtime(), first);
        // Message 6 when ReaderCallbacks.checkReader accepts these callbacks and reader, otherwise
        // 5.
        int what = ReaderCallbacks.checkReader(callbacks, reader) ? 6 : 5;
        callbacks.handler.sendMessage(callbacks.handler.obtainMessage(what, frame));
    }

    public void release() {
        if (this.renderer == null) {
            releaseEncoderMode();
            return;
        }
        // GL objects are freed on the GL thread before the context is released, as that thread
        // needs the context alive.
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                renderer.release();
                if (ownsOutput && output != null) {
                    output.release();
                }
            }
        });
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (ownsContext) {
            renderContext.release();
        }
    }

    /**
     * Encoder mode: gives up the EGL context on the calling thread, so that another thread can
     * draw with it (see {@link #makeCurrent}).
     */
    public void detachCurrent() {
        // eglDisplay is null in reader mode and after releaseEncoderMode, so the call then does
        // nothing.
        if (this.eglDisplay != null) {
            EGL14.eglMakeCurrent(this.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }
    }

    /** Encoder mode: makes the encoder surface and its context current on the calling thread. */
    public void makeCurrent() {
        // Pairs with detachCurrent: an EGL context is current on one thread at a time, so the
        // thread holding it must detach first.
        if (!EGL14.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext)) {
            throw new RuntimeException("cannot make the encoder surface current");
        }
    }

    private void releaseEncoderMode() {
        // Null after a first call, so releasing twice does nothing.
        if (this.eglDisplay == null) {
            return;
        }
        // GL objects are deleted while the context is still current on this thread, before it is
        // unbound below.
        if (this.frame != null) {
            this.frame.release();
        }
        if (this.filtered != null) {
            this.filtered.release();
        }
        GLES20.glDeleteProgram(this.oesProgram);
        GLES20.glDeleteTextures(1, new int[] {this.oesTextureId}, 0);
        if (this.inputSurface != null) {
            this.inputSurface.release();
        }
        if (this.inputTexture != null) {
            this.inputTexture.release();
        }
        // Unbinds before destroying the surface and context, then drops this thread's EGL state
        // and the display.
        EGL14.eglMakeCurrent(this.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
        EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(this.eglDisplay);
        this.inputSurface = null;
        this.surface = null;
        this.eglDisplay = null;
    }

    /** Runs the task on the render context's GL thread and waits until it is done. */
    private void runOnGlThread(final Runnable task) {
        // The latch makes the call blocking; the one-element array carries the task's
        // RuntimeException back to the caller.
        final CountDownLatch done = new CountDownLatch(1);
        final RuntimeException[] failure = new RuntimeException[1];
        renderContext.requestRender(new OnScreenRenderer(null, null, null) {
            @Override
            public void render(RenderContext context) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    failure[0] = e;
                } finally {
                    // Counted down in finally so the waiting caller is freed however the task
                    // ends.
                    done.countDown();
                }
            }
        });
        boolean interrupted = false;
        // Keeps waiting through interrupts so the caller never runs ahead of the GL task; the
        // interrupt is set again once the wait is over.
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // Rethrows the task's failure on the caller's thread, so GL-thread errors surface as the
        // caller's own.
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
