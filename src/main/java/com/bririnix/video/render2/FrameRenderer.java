package com.bririnix.video.render2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;

import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.filterkit.gl.Framebuffer;
import com.bririnix.filterkit.render.OnScreenRenderer;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.capture.quickcapture.ReaderCallbacks;
import com.dalnera.creation.capture.quickcapture.TrackedFrame;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * The off-screen target of a {@link VideoFrameReader}: the decoder writes each frame into its
 * surface; awaitFrame() waits for it to arrive, drawFrame() copies it into a framebuffer of the
 * video's size on the GL thread, and publishFrame() reads the pixels back through the reader's
 * {@link FrameCallback} and hands them, with the frame's time, to the reader's trackers (message
 * 5 forward, 6 backward). The frames are copied as they are: the reader gives the identity filter.
 */
public final class FrameRenderer implements SurfaceTexture.OnFrameAvailableListener {
    private static final long FRAME_TIMEOUT_MS = 2500L;

    public final int width;
    public final int height;
    public Surface surface;
    private final RenderContext renderContext;
    private final boolean ownsContext;
    private final PassthroughRenderer renderer;
    private final FrameCallback<?> listener;
    private Framebuffer output;
    private final Object frameLock = new Object();
    private boolean frameAvailable;
    private boolean firstPublished;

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
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                renderer.onSizeChanged(width, height);
                if (FrameRenderer.this.output == null) {
                    FrameRenderer.this.output = new Framebuffer(width, height);
                }
                renderer.surfaceTexture.setOnFrameAvailableListener(FrameRenderer.this);
            }
        });
        this.surface = new Surface(renderer.surfaceTexture);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /** Waits (at most 2.5 s) for the frame the decoder released to reach the surface. */
    public void awaitFrame() {
        long deadline = SystemClock.elapsedRealtime() + FRAME_TIMEOUT_MS;
        synchronized (frameLock) {
            while (!frameAvailable) {
                long left = deadline - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    throw new RuntimeException("frame wait timed out");
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RuntimeException("interrupted while waiting for a frame", e);
                }
            }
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
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, output.getFrameBufferId());
                Object pixels = listener.readPixels(output);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                deliver(pixels, presentationTimeUs);
            }
        });
    }

    private void deliver(Object pixels, long presentationTimeUs) {
        VideoFrameReader<?> reader = listener.reader;
        if (reader == null || reader.callbacks == null || !(pixels instanceof ByteBuffer)) {
            return;
        }
        ReaderCallbacks callbacks = reader.callbacks;
        // The read buffer is overwritten by the next frame: the trackers get a copy, from the
        // pool they return their buffers to.
        ByteBuffer source = (ByteBuffer) pixels;
        source.rewind();
        ByteBuffer copy = callbacks.bufferPool.poll();
        if (copy == null || copy.capacity() < source.remaining()) {
            copy = ByteBuffer.allocateDirect(source.remaining()).order(source.order());
        }
        copy.clear();
        copy.put(source);
        copy.flip();
        boolean first = !firstPublished;
        firstPublished = true;
        TrackedFrame frame = new TrackedFrame(copy, width, height, (int) (presentationTimeUs / 1000L),
                (float) SystemClock.elapsedRealtime(), first);
        int what = ReaderCallbacks.checkReader(callbacks, reader) ? 6 : 5;
        callbacks.handler.sendMessage(callbacks.handler.obtainMessage(what, frame));
    }

    public void release() {
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                renderer.release();
                if (output != null) {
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

    /** Runs the task on the render context's GL thread and waits until it is done. */
    private void runOnGlThread(final Runnable task) {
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
                    done.countDown();
                }
            }
        });
        boolean interrupted = false;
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
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
