/*
 * Buffers captured frames and writes them in reverse order into numbered mp4 segment files under
 * one directory, all driven by a state machine. Frames arrive through a(callback, timestamp,
 * frame) and go onto a stack, and each arrival posts ON_FRAME_CAPTURED. Once enough frames are
 * queued, the stack is swapped out and an encoder is prepared on a single-thread executor. While
 * encoding, each further capture pops and draws one frame from the swapped stack, so the newest
 * frame is written first. Events from other threads are sent as message 0 to stateHandler, and
 * each state change is also posted to the main-thread handler. The setup call a(renderer,
 * textureInfo, w, h) must come before any event, because postEvent reads stateHandler.
 */
package com.bririnix.camera.effect.encoding;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.facebook.cameracore.mediapipeline.b.a;
import com.bririnix.camera.pipeline.EncoderListener;
import com.bririnix.camera.pipeline.FrameEncoder;

import java.io.File;
import java.util.Stack;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 缓存捕获的帧，并按段倒序编码为 mp4 文件。
 */
@TargetApi(18)
public final class ReverseFramesHandler implements a, EncoderListener {

    /**
     * Starts as an identity matrix, is passed through a helper once, and is then used as the draw
     * transform for every frame in writeFrame.
     */
    private final float[] transform = new float[16];
    /**
     * Encoder preparation runs off the state thread, one segment at a time in submission order.
     */
    private final Executor encodeExecutor = Executors.newSingleThreadExecutor();
    final FrameSource source;
    private final Handler mainHandler;
    com.facebook.ad.a_2 renderer;
    com.facebook.ad.l outputSurface;
    FrameEncoder encoder;
    int width;
    int height;
    int frameBudget;
    Handler stateHandler;
    /**
     * The state starts as NOT_STARTED, and the first captured frame moves it to STARTED.
     */
    private EncoderState state = EncoderState.NOT_STARTED;
    private final com.facebook.videocodec.effects.a.b.c effectRenderer;
    private int segmentCount;
    /**
     * A value of 0 means no frame has been seen yet, so the first timestamp only seeds this field.
     */
    private long lastFrameTime = 0;
    /**
     * Holds frames captured since the last segment was cut; when a segment starts it becomes
     * encodingSegments and a fresh stack replaces it.
     */
    private Stack<SegmentInfo> frames;
    private Stack<SegmentInfo> encodingSegments;
    /**
     * Running sum of the per-frame times added in writeFrame, used as the time for each output
     * frame.
     */
    private long encodedTime = 0;
    /**
     * Overwritten on every captured frame; the latest one is fired when a terminal state is
     * entered.
     */
    private com.facebook.cameracore.mediapipeline.b.c pendingCallback;
    private final File outputDir;
    private int maxQueuedFrames;

    public ReverseFramesHandler(final String path, final FrameSource source) {
        super();
        this.frames = new Stack();
        this.effectRenderer = new com.facebook.videocodec.effects.a.b.c();
        this.source = source;
        this.maxQueuedFrames = 10;
        Matrix.setIdentityM(this.transform, 0);
        com.facebook.videocodec.effects.common.h.a(this.transform);
        this.outputDir = new File(path);
        // Binds to the constructing thread's looper, so the constructor must run on a thread that
        // has one.
        this.mainHandler = new Handler(Looper.myLooper());
    }

    @Override
    public final com.facebook.ad.f a(final int width, final int height) {
        return new com.facebook.ad.f(width, height);
    }

    @Override
    public final void a() {
        // Releases every buffered frame in both stacks before the renderer texture, the output
        // surface and the encoder are torn down.
        while (this.encodingSegments != null && !this.encodingSegments.isEmpty()) {
            this.encodingSegments.pop().frame.a();
        }
        while (!this.frames.isEmpty()) {
            this.frames.pop().frame.a();
        }
        this.effectRenderer.a_3 = null;
        this.effectRenderer.d();
        if (this.outputSurface != null) {
            this.outputSurface.c();
            this.outputSurface = null;
        }
        this.releaseEncoder();
    }

    @Override
    public final void a(final com.facebook.ad.a_2 renderer, final com.facebook.ad.t textureInfo, final int width, final int height) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        this.effectRenderer.a_3 = textureInfo;
        this.effectRenderer.a(false, textureInfo);
        // Rounded product width × height × 30 × 2 × 0.07; for example, 1280 × 720 gives 3,870,720.
        this.frameBudget = (int) Math.round(this.width * this.height * 30 * 2 * 0.07);
        // Events posted from threads other than this looper's are queued here; on this looper they
        // run inline.
        this.stateHandler = new EncoderHandler(this, Looper.myLooper());
    }

    @Override
    public final void a(final com.facebook.cameracore.mediapipeline.b.c pendingCallback, final long timestamp, final com.facebook.ad.f frame) {
        this.pendingCallback = pendingCallback;
        // After a finish request, new frames are released at once instead of being buffered.
        if (this.state != EncoderState.ENCODING_FINISH_REQUESTED && this.state != EncoderState.PREPARING_FOR_ENCODING_FINISH_REQUESTED) {
            if (this.lastFrameTime == 0) {
                this.lastFrameTime = timestamp;
            } else {
                final long delta = timestamp - this.lastFrameTime;
                this.lastFrameTime = timestamp;
                this.frames.push(new SegmentInfo(frame, timestamp, delta));
            }
        } else {
            frame.a();
        }
        // Posted even for dropped frames, because in the ENCODING states each capture event pulls
        // the next frame from the segment stack.
        this.postEvent(EncoderEvent.ON_FRAME_CAPTURED);
    }

    private void releaseEncoder() {
        if (this.encoder != null) {
            // Sends two messages to the encoder's handler, then clears the reference so later
            // calls do nothing.
            this.encoder.handler.sendEmptyMessage(3);
            this.encoder.handler.sendEmptyMessage(4);
            this.encoder = null;
        }
    }

    private void startSegment(final SegmentQueueFlusher segmentQueueFlusher) {
        // Segments are named by a 1-based counter: 1.mp4, then 2.mp4, and so on.
        ++this.segmentCount;
        final File file = new File(this.outputDir, this.segmentCount + ".mp4");
        // Hands the buffered stack to the encoder and lets capture continue into a new, empty
        // stack.
        this.encodingSegments = this.frames;
        this.frames = new Stack();
        // A surface left over from the previous segment is reported and released before the next
        // one is prepared.
        if (this.outputSurface != null) {
            com.dalnera.common.g.c.a("ReverseFramesHandler#outputSurfaceNotReleasedAfterSegmentEncoding", "output surface not cleaned up properly after segment encoding");
            this.outputSurface.c();
            this.outputSurface = null;
        }
        this.encodeExecutor.execute(com.facebook.tools.dextr.runtime.a.d.a(new EncoderPrepareRunnable(this, file, segmentQueueFlusher), 472683197));
    }

    private void setState(final EncoderState state) {
        // Setting the same state again returns early, so entry actions and main-thread
        // notifications happen only on a real change.
        if (state == this.state) {
            return;
        }
        final EncoderState previousState = this.state;
        this.state = state;
        switch (state) {
            case NOT_STARTED:
                break;
            // Entering this state cuts a segment from the buffered frames and starts preparing its
            // encoder.
            case PREPARING_FOR_ENCODING:
                this.startSegment(null);
                break;
            // Writes the first frame right away; the remaining frames are written one per
            // ON_FRAME_CAPTURED event.
            case ENCODING:
                this.writeNextFrame();
                break;
            case FINISHING:
                // Leftover frames either go straight to the flusher, when finish was requested
                // during preparation, or are encoded as a final segment that the flusher follows.
                if (!this.frames.isEmpty()) {
                    // 编码器准备期间已请求结束时，剩余帧直接交给 flusher 处理
                    final boolean finishRequestedWhilePreparing = previousState == EncoderState.PREPARING_FOR_ENCODING_FINISH_REQUESTED;
                    final SegmentQueueFlusher segmentQueueFlusher = new SegmentQueueFlusher(this, this.frames);
                    if (finishRequestedWhilePreparing) {
                        segmentQueueFlusher.flushSegments();
                        break;
                    }
                    this.startSegment(segmentQueueFlusher);
                    break;
                }
                // The nested call posts its FINISHED notification before this call posts
                // FINISHING, so the main handler sees FINISHED first.
                this.setState(EncoderState.FINISHED);
                break;
            case STARTED:
                break;
            case IDLE:
                break;
            case FINISHED:
            case CANCELLED:
            case ERRORED:
                // FINISHED, CANCELLED and ERRORED all fire the stored callback, if one was stored.
                if (this.pendingCallback != null) {
                    final com.facebook.cameracore.mediapipeline.b.c pendingCallback = this.pendingCallback;
                    pendingCallback.a.a(pendingCallback);
                    break;
                }
                break;
        }
        // The main handler receives both the new state and the previous one.
        com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, new EncoderStateRunnable(this, state, previousState), -514943653);
    }

    /**
     * Adds the frame's endTime to the running time, draws the frame at that time, messages the
     * encoder, and releases the frame only after drawing; for example, endTime 33 three times
     * gives 33, 66 and 99.
     */
    final void writeFrame(final SegmentInfo segmentInfo) {
        final com.facebook.ad.f frame = segmentInfo.frame;
        final long encodedTime = segmentInfo.endTime + this.encodedTime;
        this.encodedTime = encodedTime;
        this.outputSurface.a();
        GLES20.glViewport(0, 0, this.width, this.height);
        this.effectRenderer.a(frame.d, null, this.transform, null, encodedTime);
        this.outputSurface.a(encodedTime);
        this.outputSurface.b();
        this.encoder.handler.sendEmptyMessage(2);
        frame.a();
        this.postEvent(EncoderEvent.FRAME_ENCODED);
    }

    /**
     * Pops at most one frame; checking emptiness before the pop means
     * ALL_SEGMENT_FRAMES_WRITTEN_TO_ENCODER is posted only by the pop that drains the stack, never
     * again on an already-empty stack.
     */
    private void writeNextFrame() {
        final boolean empty = this.encodingSegments.isEmpty();
        if (!empty) {
            this.writeFrame(this.encodingSegments.pop());
        }
        if (this.encodingSegments.isEmpty() && !empty) {
            this.postEvent(EncoderEvent.ALL_SEGMENT_FRAMES_WRITTEN_TO_ENCODER);
        }
    }

    final void postEvent(final EncoderEvent encoderEvent) {
        // On the state thread the event is handled inline, so handleEvent and setState can run
        // nested inside the caller.
        if (Thread.currentThread() == this.stateHandler.getLooper().getThread()) {
            this.handleEvent(encoderEvent);
        } else {
            this.stateHandler.sendMessage(this.stateHandler.obtainMessage(0, encoderEvent));
        }
    }

    /**
     * The action depends on the current state; events that are not listed for a state are ignored.
     */
    final void handleEvent(final EncoderEvent encoderEvent) {
        switch (this.state) {
            case NOT_STARTED:
                if (encoderEvent == EncoderEvent.ON_FRAME_CAPTURED) {
                    this.setState(EncoderState.STARTED);
                }
                break;
            case STARTED:
            case IDLE:
                switch (encoderEvent) {
                    case ON_FRAME_CAPTURED:
                        // With a limit of 10, the 11th captured frame (10 queued, since the first
                        // only seeds the timing) starts preparation.
                        if (this.frames.size() >= this.maxQueuedFrames) {
                            this.setState(EncoderState.PREPARING_FOR_ENCODING);
                        }
                        break;
                    case FINISH_REQUESTED:
                        this.setState(EncoderState.FINISHING);
                        break;
                    case CANCEL_REQUESTED:
                        this.setState(EncoderState.CANCELLED);
                        break;
                }
                break;
            case ENCODING:
            case ENCODING_FINISH_REQUESTED:
                // A finish request during encoding is only recorded, and the current segment is
                // still written to the end.
                if (encoderEvent == EncoderEvent.FINISH_REQUESTED && this.state == EncoderState.ENCODING) {
                    this.setState(EncoderState.ENCODING_FINISH_REQUESTED);
                }
                switch (encoderEvent) {
                    case ON_FRAME_CAPTURED:
                        this.writeNextFrame();
                        break;
                    case FINISH_REQUESTED:
                        break;
                    case CANCEL_REQUESTED:
                        this.setState(EncoderState.CANCELLED);
                        break;
                    case ENCODER_PREPARED:
                        break;
                    case ENCODER_PREPARE_FAILED:
                        break;
                    case ALL_SEGMENT_FRAMES_WRITTEN_TO_ENCODER:
                        // Tears down the surface and the encoder once the last frame is written;
                        // completion comes back later as SEGMENT_ENCODING_COMPLETED.
                        this.finishSegment();
                        break;
                    case FRAME_ENCODED:
                        break;
                    case SEGMENT_ENCODING_COMPLETED:
                        // After a segment completes, a recorded finish request leads to FINISHING
                        // for the leftover frames; otherwise IDLE waits for the next full batch.
                        if (this.state == EncoderState.ENCODING_FINISH_REQUESTED) {
                            this.setState(EncoderState.FINISHING);
                            break;
                        }
                        this.setState(EncoderState.IDLE);
                        break;
                    case SEGMENT_ENCODING_ERROR:
                        this.setState(EncoderState.ERRORED);
                        break;
                }
                break;
            case PREPARING_FOR_ENCODING_FINISH_REQUESTED:
            case PREPARING_FOR_ENCODING:
                switch (encoderEvent) {
                    case FINISH_REQUESTED:
                        this.setState(EncoderState.PREPARING_FOR_ENCODING_FINISH_REQUESTED);
                        break;
                    case ENCODER_PREPARED:
                        // Going to FINISHING from here with
                        // PREPARING_FOR_ENCODING_FINISH_REQUESTED as the previous state makes
                        // FINISHING flush the leftovers directly.
                        if (this.state == EncoderState.PREPARING_FOR_ENCODING_FINISH_REQUESTED) {
                            this.setState(EncoderState.FINISHING);
                            break;
                        }
                        this.setState(EncoderState.ENCODING);
                        break;
                    case ENCODER_PREPARE_FAILED:
                        this.setState(EncoderState.ERRORED);
                        break;
                }
                break;
            // In FINISHING, only the outcome of the final segment moves the state on.
            case FINISHING:
                switch (encoderEvent) {
                    case SEGMENT_ENCODING_COMPLETED:
                        this.setState(EncoderState.FINISHED);
                        break;
                    case SEGMENT_ENCODING_ERROR:
                        this.setState(EncoderState.ERRORED);
                        break;
                }
                break;
        }
    }

    final void finishSegment() {
        // Precondition: throws IllegalStateException unless a segment is being encoded or
        // finished.
        if (this.state != EncoderState.ENCODING && this.state != EncoderState.ENCODING_FINISH_REQUESTED && this.state != EncoderState.FINISHING) {
            throw new IllegalStateException("segment ended in wrong state: " + this.state);
        }
        this.outputSurface.c();
        this.outputSurface = null;
        this.releaseEncoder();
    }

    @Override
    public final boolean a(long n) {
        // The argument is ignored; the result is false once finishing has begun.
        return this.state != EncoderState.FINISHING && this.state != EncoderState.FINISHED;
    }

    @Override
    public final void onEncodingError(String message, Exception exception) {
        // Encoder callbacks may arrive on another thread, so they are routed through postEvent.
        this.postEvent(EncoderEvent.SEGMENT_ENCODING_ERROR);
    }

    @Override
    public final void onEncodingComplete() {
        this.postEvent(EncoderEvent.SEGMENT_ENCODING_COMPLETED);
    }
}
