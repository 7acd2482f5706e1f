/*
 * Resizes a video file synchronously on a background thread. execute opens a MediaExtractor on the
 * input and builds a pipeline in which the decoder renders into a FrameRenderer that draws into an
 * H.264 encoder's input surface. By resize mode, it then transcodes the video through that
 * pipeline into the muxer and copies the audio samples into the muxer unchanged. The muxer starts
 * when the encoder reports its output format, or in the audio copy if no video was written. Setup
 * failures surface as CodecInitException and others as ResizeException, and the output file is
 * deleted on any failure.
 */
package com.bririnix.video.resize;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.os.Build;
import android.view.Surface;

import com.facebook.c.a.a;
import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.VideoBitrates;
import com.bririnix.video.render2.FrameRenderer;
import com.bririnix.video.transcode.codec.CodecBuffer;
import com.bririnix.video.transcode.codec.CodecBuffers;
import com.bririnix.video.transcode.codec.CodecConfig;
import com.bririnix.video.transcode.codec.CodecMode;
import com.bririnix.video.transcode.codec.CodecSession;
import com.bririnix.video.transcode.codec.CodecSurfaces;
import com.bririnix.video.transcode.codec.VideoCodec;
import com.bririnix.video.transcode.codec.VideoCodecFactory;
import com.bririnix.pendingmedia.model.MediaInfo;
import com.bririnix.video.transcode.media.MediaInfoProvider;
import com.bririnix.video.transcode.mux.Muxer;
import com.bririnix.video.transcode.mux.MuxerException;
import com.bririnix.video.stitch.VideoStitcher;
import com.bririnix.video.transcode.track.SourceInfo;
import com.bririnix.video.transcode.track.TrackInfo;
import com.bririnix.video.transcode.resize.ResizeOperation;
import com.dalnera.common.base.check.Checks;
import com.dalnera.common.base.check.ThrowableUtil;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.creation.render.RenderSpecs;
import com.dalnera.util.video.ResizeMode;
import com.dalnera.util.video.ResizeParams;
import com.dalnera.util.video.SegmentTrimInfo;
import com.dalnera.util.video.SegmentTrimMode;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class VideoResizeOperation extends ResizeOperation {
    private static final Class<?> logClass = VideoResizeOperation.class;

    private final boolean updateMetadata;

    private final MediaInfoProvider mediaInfoProvider;

    /**
     * Mode constant, plus a video offset in microseconds, that decide which tracks execute writes.
     */
    private final ResizeParams resizeMode;

    private final Muxer muxer;

    private final Context context;

    private final CaptionHashtagSpan config;

    private final SourceInfo sourceInfo;

    private MediaExtractor extractor;

    /**
     * Null until execute builds it; assigned and read under this object's lock in execute,
     * releaseCodecs and getProgress.
     */
    private HashtagSpan codecPipeline;

    private TrackInfo videoTrack;

    private TrackInfo audioTrack;

    /**
     * Volatile because cancel may run on another thread while execute's loops poll this flag.
     */
    private volatile boolean cancelled;
    /**
     * Set once the muxer has been started with its tracks, so writeAudioSamples does not add the
     * audio track or start the muxer a second time.
     */
    private boolean audioHeaderWritten;

    private boolean audioDisabled;

    public VideoResizeOperation(final Context context, final MediaInfoProvider mediaInfoProvider,
                                final SourceInfo sourceInfo, final Muxer muxer,
                                final CaptionHashtagSpan config, final boolean audioDisabled,
                                final boolean updateMetadata, final ResizeParams resizeMode) {
        this.context = context;
        this.mediaInfoProvider = mediaInfoProvider;
        this.sourceInfo = sourceInfo;
        this.muxer = muxer;
        this.config = config;
        this.audioDisabled = audioDisabled;
        this.updateMetadata = updateMetadata;
        this.resizeMode = resizeMode;
    }

    /**
     * A final render's trim decision as the copy mode of the same order: a full render copies
     * everything, complete segments nothing, matching segments only the audio, and a resume the
     * video after the segments' length.
     */
    public VideoResizeOperation(final Context context, final MediaInfoProvider mediaInfoProvider,
                                final SourceInfo sourceInfo, final Muxer muxer,
                                final CaptionHashtagSpan config, final boolean audioDisabled,
                                final boolean updateMetadata, final SegmentTrimInfo trimInfo) {
        this(context, mediaInfoProvider, sourceInfo, muxer, config, audioDisabled, updateMetadata,
                new ResizeParams(trimModeToResizeMode(trimInfo.mode), trimInfo.segmentsDurationUs));
    }

    /**
     * Any mode not named below, such as a full render, maps to WHOLE.
     */
    static int trimModeToResizeMode(SegmentTrimMode mode) {
        switch (mode) {
            case SEGMENTS_COMPLETE:
                return ResizeMode.NONE;
            case SEGMENTS_MATCH:
                return ResizeMode.VIDEO_ONLY;
            case RESUME_PARTIAL:
                return ResizeMode.FROM_OFFSET;
            default:
                return ResizeMode.WHOLE;
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void execute(Context context, ClickableSpanBase params) throws ResizeException {
        super.execute(context, params);

        // Set when setup fails; it selects CodecInitException in the outer catch and tells the
        // finally that the codecs were already released.
        boolean failed = false;
        final PendingMedia pendingMedia = params.pendingMedia;

        try {
            BackgroundExecutor.assertBackgroundThread();
            Checks.check(params.inputFile.exists(),
                    "Input file does not exist: " + params.inputFile.getPath());
            final Uri inputUri = Uri.fromFile(params.inputFile);
            // The media info is read up front because its duration becomes the end time when
            // params.endMs is negative.
            MediaInfo info = mediaInfoProvider.getMediaInfo(inputUri);

            // Failures in this block are reported as codec init failures.
            try {
                extractor = new MediaExtractor();
                extractor.setDataSource(this.context, inputUri, null);
                videoTrack = sourceInfo.findVideoTrack(extractor);
                audioTrack = sourceInfo.findAudioTrack(extractor);

                // The pipeline is assigned under the same lock that releaseCodecs and getProgress
                // hold.
                synchronized (this) {
                    final CaptionHashtagSpan factory = config;
                    // Below API 18 setup throws, which ends as a CodecInitException.
                    if (Build.VERSION.SDK_INT < 18) {
                        throw new IllegalArgumentException();
                    }
                    codecPipeline = new HashtagSpan(factory.factory);
                }

                final HashtagSpan codec = this.codecPipeline;
                final VideoFilter displayFilter = params.displayFilter;
                final BaseFilter renderFilter = params.renderFilter;
                final int startRotation = params.startRotation;
                final boolean forceRotation = params.forceRotation;

                // The render size from RenderSpecs becomes both the pending media's upload size
                // and the encoder's frame size.
                RenderSpecs sizeInfo = RenderSpecs.forMedia(context, pendingMedia);
                Point renderSize = sizeInfo.size;
                pendingMedia.uploadImageWidth = renderSize.x;
                pendingMedia.uploadImageHeight = renderSize.y;

                CodecConfig encoderConfig =
                        new CodecConfig(VideoCodec.CODEC_VIDEO_H264, renderSize.x, renderSize.y);
                encoderConfig.rotation = sizeInfo.getRotation();
                encoderConfig.startIndex = startRotation;
                // The encoder runs at 30 frames per second, and its bitrate field is taken from
                // the high-profile bitrate percentage experiment.
                encoderConfig.frameRate = 30;
                encoderConfig.flagValue = forceRotation;
                encoderConfig.bitrate =
                        AccessExperiments.codecHighProfileBitratePercentage.getValue().intValue();
                MediaFormat encFormat = encoderConfig.toMediaFormat();
                // The encoder is created without an output surface and started before its input
                // surface is read, because the renderer draws into that surface.
                codec.encoder = VideoCodecFactory.createByMimeType(VideoCodec.CODEC_VIDEO_H264.mimeType,
                        encFormat, CodecSurfaces.NONE);
                codec.encoder.start();

                CodecSession encoder = codec.encoder;
                // Only an encoder session gives the input surface the renderer needs; any other
                // mode aborts setup.
                if (encoder.mode != CodecMode.ENCODER) {
                    throw new IllegalArgumentException();
                }
                Surface inputSurface = encoder.surface;
                codec.renderer = new FrameRenderer(context, pendingMedia,
                        displayFilter, renderFilter, inputSurface, null);

                MediaFormat def = videoTrack.format;
                // Codec creation and retry
                if (AccessExperiments.decoderRetryEnabled.getValue().booleanValue()) {
                    // CodecCreator starts the decoder itself and may try several codecs, storing
                    // the attempt count that getProgress returns; the other branch makes one
                    // attempt and starts the decoder here.
                    codec.decoder = CodecCreator.create(def, codec.factory, codec.renderer.inputSurface);
                } else {
                    codec.decoder = VideoCodecFactory.createByMimeType(def.getString(MediaFormat.KEY_MIME), def,
                            codec.renderer.inputSurface);
                    codec.decoder.start();
                }

                // -1 marks a bitrate the format does not carry; both values go to the pending
                // media as VideoBitrates.
                int sourceKbps = -1;
                int targetKbps = -1;

                if (def.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    sourceKbps = def.getInteger(MediaFormat.KEY_BIT_RATE);
                }

                if (encFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    targetKbps = encFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                }

                pendingMedia.bitrates = new VideoBitrates(sourceKbps, targetKbps);
                File outputFile = params.outputFile;
                this.muxer.setOutputPath(outputFile.getPath());
            } catch (Throwable e) {
                failed = true;
                releaseCodecs();
                throw e;
            }

            try {
                long startUs = params.startMs * 1000;
                long endUs = params.endMs * 1000;
                if (Build.VERSION.SDK_INT < 18) {
                    if (this.codecPipeline == null) {
                        throw new NullPointerException();
                    }
                    // Configure the muxer up front from the encoder's output format.
                    MediaFormat inputFormat = this.codecPipeline.encoder.outputFormat;
                    muxer.addVideoTrack(inputFormat);
                    if (audioTrack != null && !audioDisabled) {
                        muxer.addAudioTrack(audioTrack.format);
                    }
                    muxer.start();
                }

                // A negative start means the beginning of the file.
                if (startUs < 0) {
                    startUs = 0;
                }

                // A negative end means the full length: durationMs 12,000 gives 12,000,000
                // microseconds.
                if (endUs < 0) {
                    endUs = info.durationMs * 1000L;
                }

                // Modes are numbered from 1, hence the -1 index. FROM_OFFSET starts the video at
                // offset plus start but the audio at start. Case 3 copies only the audio. NONE, as
                // case 4, and any unmapped mode, as 0, write nothing.
                switch (ResizeModeSwitch.cases[resizeMode.mode - 1]) {
                    case 1: // ResizeMode.WHOLE
                        writeVideoSamples(startUs, endUs);
                        writeAudioSamples(startUs, endUs);
                        break;
                    case 2: // ResizeMode.FROM_OFFSET
                        Long.valueOf(resizeMode.offset);
                        writeVideoSamples(resizeMode.offset + startUs, endUs);
                        writeAudioSamples(startUs, endUs);
                        break;
                    case 3: // ResizeMode.VIDEO_ONLY
                        writeAudioSamples(startUs, endUs);
                        break;
                    default:
                        break;
                }
            } finally {
                // The muxer is stopped even when writing throws, and the cancelled flag is passed
                // along.
                muxer.stop(cancelled);
            }

            // Segment stitching reads the finished file through its canonical path.
            if (updateMetadata) {
                VideoStitcher.stitchSegments(pendingMedia, params.outputFile.getCanonicalPath());
            }

            // A missing output file counts as a failure even when no step threw.
            if (!params.outputFile.exists()) {
                throw new ResizeException("No output file created");
            }
        } catch (Throwable e) {
            // Errors without a message are reported a second time under their own key.
            a.a(logClass, "Exception", e);
            ErrorLogger.getInstance().report("VideoResizeOperation_Exception", e, false);
            if (e.getMessage() == null) {
                ErrorLogger.getInstance().report("VideoResizeOperation_Null_Exception_Msg", e, false);
            }

            // The partial output is deleted before anything is rethrown.
            params.outputFile.delete();
            ThrowableUtil.propagateIfInstanceOf(e, ResizeException.class);
            // Setup failures are wrapped as CodecInitException and all others below as
            // ResizeException, each keeping the original as the cause.
            if (failed) {
                throw new CodecInitException("Failed to init codecs to resize video", e);
            }

            throw new ResizeException("Failed to resize video", e);
        } finally {
            // After a setup failure the inner catch has already released the codecs.
            if (!failed) {
                releaseCodecs();
            }

            // The extractor is released on every path and the field is cleared.
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        }
    }

    /** Releases the decoder, the renderer and the encoder of the codec pipeline, in that order. */
    private synchronized void releaseCodecs() {
        HashtagSpan codec = this.codecPipeline;
        if (codec == null) {
            return;
        }
        // Each released member is set to null, so a later call skips it.
        if (codec.decoder != null) {
            codec.decoder.release();
            codec.decoder = null;
        }
        if (codec.renderer != null) {
            codec.renderer.release();
            codec.renderer = null;
        }
        if (codec.encoder != null) {
            codec.encoder.release();
            codec.encoder = null;
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized int getProgress() {
        // Returns the attempt count that CodecCreator stored on the decoder session, or 0 while no
        // decoder exists.
        if (codecPipeline != null && codecPipeline.decoder != null) {
            return codecPipeline.decoder.attempts;
        }
        return 0;
    }

    /**
     * Transcodes the video track from startTimeUs to endTimeUs. Each round of the loop runs three
     * stages, each waiting at most 10 ms. It feeds one extractor sample to the decoder, then
     * drains one decoder output and draws it through the renderer into the encoder's surface. It
     * then drains all ready encoder output into the muxer. The loop ends when input, decoder and
     * encoder have each reached end of stream, or on cancel.
     */
    private void writeVideoSamples(long startTimeUs, long endTimeUs)
            throws MuxerException, IOException {
        if (this.codecPipeline == null) {
            throw new NullPointerException();
        }

        Long.valueOf(startTimeUs);
        Long.valueOf(endTimeUs);

        boolean inputDone = false;
        boolean encoderDone = false;
        boolean muxerDone = false;

        extractor.selectTrack(videoTrack.index);
        // The audio track is selected only for the seek so it is positioned too, then unselected
        // so readSampleData returns video samples only.
        if (audioTrack != null) {
            extractor.selectTrack(audioTrack.index);
        }
        // From 0 the closest sync frame is used; otherwise the previous sync frame, so decoding
        // starts from a key frame at or before the start.
        extractor.seekTo(startTimeUs, startTimeUs == 0 ? MediaExtractor.SEEK_TO_CLOSEST_SYNC :
                MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        if (audioTrack != null) {
            extractor.unselectTrack(audioTrack.index);
        }

        // Progress denominator: start 2,000,000 and end 10,000,000 give 8,000,000.
        final long durationUs = endTimeUs - startTimeUs;

        while (!(inputDone && encoderDone && muxerDone) && !cancelled) {
            if (!inputDone) {
                if (codecPipeline.decoder == null) {
                    throw new NullPointerException();
                }
                CodecSession decoder = codecPipeline.decoder;
                if (decoder.surface != null) {
                    throw new IllegalStateException();
                }
                // A negative index means no buffer was freed within 10 ms; this stage is tried
                // again next round.
                int inputIndex = decoder.codec.dequeueInputBuffer(10000L);
                CodecBuffer inputBuffer;
                if (inputIndex >= 0) {
                    inputBuffer = new CodecBuffer(decoder.inputBuffers[inputIndex], inputIndex, null);
                } else {
                    inputBuffer = null;
                }
                if (inputBuffer != null) {
                    final int sampleSize =
                            extractor.readSampleData(inputBuffer.buffer.get(), 0);
                    final long presentationTimeUs = extractor.getSampleTime();
                    // Past the end or out of samples, an empty end-of-stream buffer is queued once
                    // and the input stage stops.
                    if (sampleSize <= 0 || presentationTimeUs > endTimeUs) {
                        inputBuffer.setInfo(0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        codecPipeline.queueInput(inputBuffer);
                        inputDone = true;
                    } else {
                        // Times are made relative to the start: a sample at 2,500,000 with start
                        // 2,000,000 gets 500,000, while frames before the start from the sync seek
                        // get negative times.
                        inputBuffer.setInfo(sampleSize, presentationTimeUs - startTimeUs,
                                extractor.getSampleFlags());
                        codecPipeline.queueInput(inputBuffer);
                        extractor.advance();
                    }
                }
            }

            if (!encoderDone) {
                if (codecPipeline.decoder == null) {
                    throw new NullPointerException();
                }

                CodecBuffer outputBuffer = codecPipeline.decoder.dequeueOutputBuffer(10000L);
                if (outputBuffer != null && outputBuffer.index >= 0) {
                    MediaCodec.BufferInfo info = outputBuffer.info;
                    // Frames with negative times are released without rendering and are not drawn,
                    // so the output begins at the start time.
                    if (info.presentationTimeUs >= 0) {
                        this.codecPipeline.decoder.releaseOutputBuffer(outputBuffer,
                                codecPipeline.decoder.renderOutput);
                    } else {
                        this.codecPipeline.decoder.releaseOutputBuffer(outputBuffer, false);
                    }

                    // Decoder end of stream sets decoderDone and signals end of input to the
                    // surface-fed encoder, which then emits its own end-of-stream buffer for the
                    // muxer stage.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        codecPipeline.decoderDone = true;
                        CodecSession encoder = codecPipeline.encoder;
                        if (encoder.mode != CodecMode.ENCODER) {
                            throw new IllegalArgumentException();
                        }
                        encoder.codec.signalEndOfInputStream();
                    } else if (info.presentationTimeUs >= 0) {
                        // Waits for the decoded frame on the renderer's surface and draws it. It
                        // stamps the frame with its time in nanoseconds, so 500,000 µs becomes
                        // 500,000,000 ns, and the swap hands the frame to the encoder.
                        codecPipeline.renderer.awaitFrame();
                        codecPipeline.renderer.drawFrame(info.presentationTimeUs);
                        EGLExt.eglPresentationTimeANDROID(codecPipeline.renderer.eglDisplay,
                                codecPipeline.renderer.eglSurface, 1000 * info.presentationTimeUs);
                        EGL14.eglSwapBuffers(codecPipeline.renderer.eglDisplay,
                                codecPipeline.renderer.eglSurface);
                    }
                }
                encoderDone = codecPipeline.decoderDone;
            }

            if (!muxerDone) {
                // The first dequeue waits 10 ms; the inner loop then drains with 500 µs waits
                // until nothing is ready.
                CodecBuffer encoderBuffer = codecPipeline.encoder.dequeueOutputBuffer(10000L);
                while (encoderBuffer != null) {
                    // The encoder's format change arrives before any sample. The video track, and
                    // the audio track when present and enabled, are added and then the muxer is
                    // started, since tracks must be added before start.
                    if (encoderBuffer.index < 0 && encoderBuffer.formatChanged) {
                        if (this.codecPipeline == null) {
                            throw new NullPointerException();
                        }
                        MediaFormat outputFormat = codecPipeline.encoder.outputFormat;

                        muxer.addVideoTrack(outputFormat);
                        if (audioTrack != null && !audioDisabled) {
                            muxer.addAudioTrack(audioTrack.format);
                        }
                        muxer.start();

                        // Recorded so writeAudioSamples does not add the audio track again.
                        this.audioHeaderWritten = true;
                    } else if (encoderBuffer.index >= 0) {
                        // The encoder's end of stream ends both this stage and the drain.
                        if ((encoderBuffer.info.flags &
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            muxerDone = true;
                            break;
                        }

                        muxer.writeVideoSample(encoderBuffer.buffer.get(), encoderBuffer.info);
                        // Progress compares the output time with durationUs, e.g. 4,000,000 of
                        // 8,000,000.
                        reportProgress(encoderBuffer.info.presentationTimeUs, durationUs);
                    }
                    this.codecPipeline.encoder.releaseOutputBuffer(encoderBuffer,
                            codecPipeline.encoder.renderOutput);
                    encoderBuffer = this.codecPipeline.encoder.dequeueOutputBuffer(500L);
                }
            }
        }

        // The pipeline's codecs and renderer are released once the loop ends, including after a
        // cancel.
        if (this.codecPipeline.decoder != null) {
            codecPipeline.decoder.release();
        }
        codecPipeline.encoder.release();
        codecPipeline.renderer.release();
    }

    /**
     * Copies the audio track's compressed samples into the muxer without re-encoding. startMs and
     * endMs hold microseconds, as execute passes them, and are compared with extractor sample
     * times.
     */
    private void writeAudioSamples(long startMs, long endMs)
            throws MuxerException, IOException {

        // Nothing is copied when cancelled, without an audio track, or with audio disabled.
        if (this.cancelled || this.audioTrack == null || this.audioDisabled) {
            return;
        }

        Long.valueOf(startMs);
        Long.valueOf(endMs);

        // Audio is selected before the seek and video unselected after it, so only audio samples
        // are read from the seek point.
        extractor.selectTrack(audioTrack.index);
        extractor.seekTo(startMs, startMs == 0 ? MediaExtractor.SEEK_TO_CLOSEST_SYNC :
                MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        extractor.unselectTrack(videoTrack.index);

        // When no video was written, as in case 3, the muxer is started here with the audio track
        // only.
        if (!audioHeaderWritten) {
            muxer.addAudioTrack(audioTrack.format);
            muxer.start();
            audioHeaderWritten = true;
        }

        // Write the codec config (csd-0) first, then copy the audio samples straight through.
        CodecBuffers inputBuffer = new EncoderInputBuffer();
        // The codec config goes first, at time 0 with BUFFER_FLAG_CODEC_CONFIG. Its bytes are
        // copied into the 1 MiB direct buffer that EncoderInputBuffer allocates, and every later
        // sample reuses that buffer.
        final ByteBuffer csd0Buffer = audioTrack.format.getByteBuffer("csd-0");
        inputBuffer.setBufferInfo(csd0Buffer.limit(), 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        inputBuffer.getBuffer().position(0);
        csd0Buffer.position(0);
        inputBuffer.getBuffer().limit(csd0Buffer.limit());
        inputBuffer.getBuffer().put(csd0Buffer);
        muxer.writeAudioSample(inputBuffer.getBuffer(), inputBuffer.getBufferInfo());

        while (!cancelled) {
            // Each sample is read at offset 0 over the previous one, so one buffer serves the
            // whole copy.
            final int size = extractor.readSampleData(inputBuffer.getBuffer(), 0);
            long presentationTimeUs = extractor.getSampleTime();
            // Stops when samples run out or pass the end time.
            if (size <= 0 || presentationTimeUs > endMs) {
                break;
            }
            // Samples before the start, reached through the previous-sync seek, are skipped; later
            // ones are shifted, so 2,100,000 with start 2,000,000 is written at 100,000.
            if (presentationTimeUs >= startMs) {
                inputBuffer.setBufferInfo(size, presentationTimeUs - startMs,
                        extractor.getSampleFlags());
                muxer.writeAudioSample(inputBuffer.getBuffer(), inputBuffer.getBufferInfo());
            }
            // Skipped samples are advanced past too, so each pass moves to the next sample.
            extractor.advance();
        }
    }
}
