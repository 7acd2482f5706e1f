package com.bririnix.video.resize;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.bririnix.filterkit.core.RenderTarget;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.render2.FrameCallback;
import com.bririnix.video.render2.FrameRenderer;
import com.bririnix.video.transcode.codec.CodecConfig;
import com.bririnix.video.transcode.codec.CodecSession;
import com.bririnix.video.transcode.codec.CodecSurfaces;
import com.bririnix.video.transcode.codec.VideoCodec;
import com.bririnix.video.transcode.codec.VideoCodecFactory;
import com.bririnix.video.transcode.mux.Muxer;
import com.bririnix.video.transcode.track.SourceInfo;
import com.bririnix.video.transcode.track.TrackInfo;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.creation.render.RenderSpecs;
import com.dalnera.util.video.ResizeParams;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * The state of one asynchronous video resize, the threaded form of VideoResizeOperation's loop.
 * ExtractorSetupTask opens the source and builds the encoder, the frame renderer and the decoder;
 * then ExtractorFeedTask feeds the decoder from the extractor on one background thread while
 * ResizeWorkerTask renders the decoded frames into the encoder and writes its output to the muxer
 * on another. finish, run on the writer thread, waits for the worker and closes the file; fail
 * ends the resize early (stopped) and keeps the first cause. The renderer reads frames back
 * through readPixels when a reader is attached.
 */
public class ResizeOwner extends FrameCallback<Object> {
    static final String TAG = "ResizeOwner";

    final Context context;
    /** Finds the video and audio tracks of the source. */
    final SourceInfo trackFactory;
    final Muxer muxer;
    final ResizeParams resizeMode;
    /** The writer thread's handler: finish runs there. */
    final Handler writer;
    private final HandlerThread writerThread;

    MediaExtractor extractor;
    TrackInfo videoTrack;
    TrackInfo audioTrack;
    FrameRenderer renderer;
    /** The encoder's input surface, which the renderer draws into. */
    Surface surface;
    CodecSession encoder;
    /** The decoder, fed by ExtractorFeedTask and drained by ResizeWorkerTask. */
    MediaCodec codec;
    int decoderAttempts;
    File outputFile;
    /** Set by the worker once the encoder's format has started the muxer. */
    boolean muxerStarted;

    volatile boolean started;
    volatile boolean stopped;
    boolean released;
    /** In microseconds: the source's start and end, and where decoding starts (start plus offset). */
    long startTime;
    long currentTime;
    long endTime;

    final ElapsedTimer setupTimer = new ElapsedTimer();
    final ElapsedTimer inputWaitTimer = new ElapsedTimer();
    final ElapsedTimer extractTimer = new ElapsedTimer();

    /** Counted down by ResizeWorkerTask when its loop ends. */
    final CountDownLatch workerDone = new CountDownLatch(1);
    boolean workerStarted;
    private final CountDownLatch finished = new CountDownLatch(1);
    private Throwable error;

    public ResizeOwner(Context context, SourceInfo trackFactory, Muxer muxer, ResizeParams resizeMode) {
        this.context = context;
        this.trackFactory = trackFactory;
        this.muxer = muxer;
        this.resizeMode = resizeMode;
        this.writerThread = new HandlerThread("ResizeWriter");
        this.writerThread.start();
        this.writer = new Handler(this.writerThread.getLooper());
    }

    /**
     * Starts the resize of the file at uri into params.outputFile on a background thread. When the
     * setup started no worker (it failed, or the mode has no video to render), nothing is left for
     * finish to wait for.
     */
    public void start(Uri uri, ClickableSpanBase params) {
        this.setupTimer.startNanos = System.nanoTime();
        final ExtractorSetupTask setup = new ExtractorSetupTask(this, params, uri, this.context);
        BackgroundExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                setup.run();
                synchronized (ResizeOwner.this) {
                    if (!workerStarted) {
                        workerDone.countDown();
                    }
                }
            }
        });
    }

    /** Waits until the resize has ended; a failure is thrown as a ResizeException. */
    public void await() throws ResizeException, InterruptedException {
        this.finished.await();
        synchronized (this) {
            if (this.error != null) {
                throw new ResizeException("Failed to resize video", this.error);
            }
        }
    }

    /** Stops feeding and rendering; the resize then ends through finish, without output. */
    public void cancel() {
        this.stopped = true;
    }

    /**
     * Builds the H.264 encoder for the media's render size (30 fps, the experiment's bitrate),
     * starts it and keeps its input surface for the renderer. Returns the encoder's format.
     */
    static MediaFormat computeFormat(ResizeOwner owner, Context context, PendingMedia media, int startRotation, boolean forceRotation)
            throws Exception {
        RenderSpecs specs = RenderSpecs.forMedia(context, media);
        Point size = specs.size;
        media.uploadImageWidth = size.x;
        media.uploadImageHeight = size.y;
        CodecConfig config = new CodecConfig(VideoCodec.CODEC_VIDEO_H264, size.x, size.y);
        config.rotation = specs.getRotation();
        config.startIndex = startRotation;
        config.frameRate = 30;
        config.flagValue = forceRotation;
        config.bitrate = AccessExperiments.codecHighProfileBitratePercentage.getValue().intValue();
        MediaFormat format = config.toMediaFormat();
        owner.encoder = VideoCodecFactory.createByMimeType(VideoCodec.CODEC_VIDEO_H264.mimeType, format, CodecSurfaces.NONE);
        owner.encoder.start();
        owner.surface = owner.encoder.surface;
        return format;
    }

    /** Creates and starts the decoder of the source format, decoding into the renderer's surface. */
    static void configureCodec(ResizeOwner owner, MediaFormat format) throws Exception {
        CodecSession decoder = VideoCodecFactory.createByMimeType(format.getString(MediaFormat.KEY_MIME), format,
                owner.renderer.inputSurface);
        decoder.start();
        owner.codec = decoder.codec;
    }

    /**
     * Points the muxer at the output file. The renderer's context is let go on this (the setup)
     * thread, since the worker draws with it.
     */
    static void prepareOutput(ResizeOwner owner, File outputFile) throws Exception {
        owner.outputFile = outputFile;
        owner.muxer.setOutputPath(outputFile.getPath());
        if (owner.renderer != null) {
            owner.renderer.detachCurrent();
        }
    }

    /**
     * Ends the resize early. A cause (the first one is kept) makes it a failure; null just ends it
     * (nothing to resize). The worker stops at its next step, and finish then closes everything.
     */
    static void fail(ResizeOwner owner, Throwable cause) {
        synchronized (owner) {
            if (cause != null && owner.error == null) {
                owner.error = cause;
            }
            owner.stopped = true;
        }
        owner.writer.post(new OwnerRunnable(owner));
    }

    /**
     * On the writer thread: waits until the worker is done (or none will run), then stops the muxer if it
     * started (a stopped or failed run's file is dropped) and releases the codecs, the renderer and the extractor.
     * Runs once; later calls do nothing.
     */
    static void finish(ResizeOwner owner) {
        try {
            owner.workerDone.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (owner) {
            if (owner.released) {
                return;
            }
            owner.released = true;
            try {
                if (owner.muxerStarted) {
                    owner.muxer.stop(owner.stopped || owner.error != null);
                }
            } catch (Throwable e) {
                if (owner.error == null) {
                    owner.error = e;
                }
            }
            if (owner.codec != null) {
                owner.codec.release();
                owner.codec = null;
            }
            if (owner.encoder != null) {
                owner.encoder.release();
                owner.encoder = null;
            }
            if (owner.renderer != null) {
                owner.renderer.release();
                owner.renderer = null;
            }
            if (owner.extractor != null) {
                owner.extractor.release();
                owner.extractor = null;
            }
        }
        owner.writerThread.quitSafely();
        owner.finished.countDown();
    }

    /** Reads the drawn frame back as RGBA bytes, rows bottom-up as in OpenGL. */
    @Override
    protected Object readPixels(RenderTarget output) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(output.getWidth() * output.getHeight() * 4);
        android.opengl.GLES20.glReadPixels(0, 0, output.getWidth(), output.getHeight(), android.opengl.GLES20.GL_RGBA,
                android.opengl.GLES20.GL_UNSIGNED_BYTE, pixels);
        return pixels;
    }
}
