package com.bririnix.camera.effect.encoding;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.bririnix.camera.pipeline.FrameEncoder;
import com.dalnera.creation.capture.quickcapture.fd;
import com.facebook.ad.a_2;
import com.facebook.ad.f;
import com.facebook.ad.l;
import com.facebook.ad.t;
import com.facebook.cameracore.mediapipeline.b.a;
import com.facebook.cameracore.mediapipeline.b.c;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The output of a boomerang recorded through the effect camera (IgCameraControllerImpl
 * .attachRecorder): it keeps the frames the pipeline draws, at most frameRate a second, until
 * finishRecording fixes how many there are (expectedFrameCount), then writes them to clipPath
 * forward and then backward, and
 * tells the recorder that the clip is there, unless the recording was paused (then the clip is
 * dropped). The encoder reports back through a BoomerangFramesListener.
 */
public final class RecordingOutput implements a {
    final String clipPath;
    final int frameRate;
    final File directory;
    final fd recorder;
    /** The frames drawn so far, in the order they came, each with its gap to the one before. */
    public final List<SegmentInfo> frames = Collections.synchronizedList(new ArrayList<SegmentInfo>());
    /** How many frames the clip has; -1 until the recording is finished. */
    public final AtomicInteger expectedFrameCount = new AtomicInteger(-1);
    /** Set when the recording ends by a pause: the clip is then not handed on. */
    public volatile boolean paused;
    private final float[] transform = new float[16];
    private final com.facebook.videocodec.effects.a.b.c effectRenderer = new com.facebook.videocodec.effects.a.b.c();
    private a_2 renderer;
    private int width;
    private int height;
    private long lastFrameTime;
    private volatile boolean writing;

    /** The id names the recording for its recorder, which keeps it; the output needs only the rest. */
    RecordingOutput(String recordingId, int frameRate, String clipPath, fd recorder) {
        this.clipPath = clipPath;
        this.frameRate = frameRate;
        this.directory = new File(clipPath).getAbsoluteFile().getParentFile();
        this.recorder = recorder;
        Matrix.setIdentityM(this.transform, 0);
    }

    @Override
    public final f a(int width, int height) {
        return new f(width, height);
    }

    @Override
    public final void a(a_2 renderer, t shaderSource, int width, int height) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        this.effectRenderer.a_3 = shaderSource;
        this.effectRenderer.a(false, shaderSource);
    }

    /** Frames closer than 1/frameRate s to the last one kept are skipped, until the count is fixed. */
    @Override
    public final boolean a(long timestampNs) {
        if (this.writing) {
            return false;
        }
        return this.expectedFrameCount.get() >= 0 || this.lastFrameTime == 0
                || timestampNs - this.lastFrameTime >= 1000000000L / this.frameRate;
    }

    /** Frames are kept until the count is fixed; the first one past it starts the writing. */
    @Override
    public final void a(c output, long timestampNs, f frame) {
        int expected = this.expectedFrameCount.get();
        if (this.writing || expected >= 0 && this.frames.size() >= expected) {
            frame.a();
            if (!this.writing) {
                writeClip();
            }
            return;
        }
        long gap = this.lastFrameTime == 0 ? 0 : timestampNs - this.lastFrameTime;
        this.lastFrameTime = timestampNs;
        this.frames.add(new SegmentInfo(frame, timestampNs, gap));
    }

    @Override
    public final void a() {
        releaseFrames();
        this.effectRenderer.a_3 = null;
        this.effectRenderer.d();
    }

    /** The frames forward and then back, the turning frame once; a failed setup ends the capture. */
    private void writeClip() {
        this.writing = true;
        if (!this.directory.isDirectory()) {
            this.directory.mkdirs();
        }
        FrameEncoder encoder = new FrameEncoder();
        encoder.listener = new BoomerangFramesListener(this);
        int bitRate = (int) Math.round(this.width * this.height * this.frameRate * 2 * 0.07);
        if (this.renderer == null || !encoder.prepare(this.width, this.height, bitRate)) {
            onCaptureDone(false);
            return;
        }
        encoder.start(this.clipPath);
        l surface = this.renderer.a(encoder.inputSurface);
        List<SegmentInfo> order = new ArrayList<>(this.frames);
        for (int i = this.frames.size() - 2; i >= 0; i--) {
            order.add(this.frames.get(i));
        }
        long time = 0;
        for (SegmentInfo info : order) {
            time += info.endTime;
            surface.a();
            GLES20.glViewport(0, 0, this.width, this.height);
            this.effectRenderer.a(info.frame.d, null, this.transform, null, time);
            surface.a(time);
            surface.b();
            encoder.handler.sendEmptyMessage(2);
        }
        surface.c();
        encoder.handler.sendEmptyMessage(3);
        encoder.handler.sendEmptyMessage(4);
    }

    /** The encoder is done: the frames go, and the clip is handed on when it is to be kept. */
    final void onCaptureDone(boolean kept) {
        releaseFrames();
        if (kept) {
            this.recorder.onClipRecorded(this.clipPath, this.frameRate);
        }
    }

    private void releaseFrames() {
        synchronized (this.frames) {
            for (SegmentInfo info : this.frames) {
                info.frame.a();
            }
            this.frames.clear();
        }
    }
}
