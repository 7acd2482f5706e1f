/*
 * Renders a pending media item's stitched clip into an mp4 file and reports the outcome as a
 * RenderResult code, while exposing cancel, wait, error and progress to a FinalRenderController
 * caller. render() builds ResizeParams from the item's file and trim range and compares the trim
 * with any segments already on disk to choose a SegmentTrimMode. It then picks a muxer output and
 * a synchronous or asynchronous resize operation, runs it, and maps the outcome to a code. The
 * renderer field is set only inside render, so cancel, isCancelled and getProgress do nothing, or
 * return false or 0, until then. doneLatch is released in a finally block, so awaitCompletion
 * returns whatever the outcome.
 */
package com.bririnix.video.render;

import android.content.Context;

import com.bririnix.pendingmedia.model.MediaSegment;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.model.SegmentQueue;
import com.bririnix.pendingmedia.model.types.UploadStep;
import com.bririnix.pendingmedia.service.sharing.ShareEligibility;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.service.segmentation.SegmentationHandler;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.bririnix.video.render2.ErrorHolder;
import com.bririnix.video.render2.FinalRenderController;
import com.bririnix.video.render2.RenderFilters;
import com.bririnix.video.transcode.codec.VideoDecoder;
import com.bririnix.video.transcode.codec.VideoEncoder;
import com.bririnix.video.transcode.listener.VideoProgressListener;
import com.bririnix.video.transcode.progress.RenderProgressTracker;
import com.bririnix.video.transcode.resize.AsyncVideoResizeOperation;
import com.bririnix.video.resize.CodecInitException;
import com.bririnix.video.transcode.resize.RenderExecutor;
import com.bririnix.video.resize.ResizeException;
import com.bririnix.video.transcode.resize.ResizeParams;
import com.bririnix.video.transcode.resize.ResizeParamsBuilder;
import com.bririnix.video.resize.VideoResizeOperation;
import com.bririnix.video.transcode.resize.VideoResizer;
import com.bririnix.video.transcode.stitch.AlternateMuxerOutput;
import com.bririnix.video.transcode.stitch.CompositeMuxerOutput;
import com.bririnix.video.transcode.stitch.MediaMuxerOutput;
import com.bririnix.video.transcode.stitch.MuxerOutput;
import com.bririnix.video.transcode.stitch.SegmentedMuxerOutput;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.video.SegmentTrimInfo;
import com.dalnera.util.video.SegmentTrimMode;
import com.dalnera.util.video.VideoFileUtil;
import com.dalnera.util.video.VideoMetadata;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Renders the video of a pending media item into an mp4 file, optionally writing it out as
 * segments through a segmentation handler.
 */
public class PendingMediaRenderer implements VideoProgressListener, FinalRenderController {
    /**
     * Its stitchedVideoInfo supplies the input file and trim range, and segmentCollection the
     * segments already rendered; progress and the rendered path are written back to it.
     */
    private final PendingMedia pendingMedia;
    /**
     * Has a count of one, so after the first render ends awaitCompletion no longer blocks, even
     * across later render calls.
     */
    private final CountDownLatch doneLatch = new CountDownLatch(1);
    private final RenderFilters options;
    private final boolean segmented;
    /**
     * May be null, which means plain mp4 muxing, no resume and no segmentation error event.
     */
    private final SegmentationHandler segmentHandler;

    /**
     * Null until render builds it; cancel, isCancelled and getProgress check for that.
     */
    private VideoResizer renderer;

    /**
     * Cleared at the start of each render; each failure path writes only while it is still null,
     * so the first error of a run is kept.
     */
    private final ErrorHolder errorHolder = new ErrorHolder();

    private static final Class<?> TAG = PendingMediaRenderer.class;

    public PendingMediaRenderer(
            PendingMedia pendingMedia,
            boolean segmented,
            RenderFilters options,
            SegmentationHandler segmentHandler
    ) {
        this.pendingMedia = pendingMedia;
        this.options = options;
        this.segmentHandler = segmentHandler;
        this.segmented = segmented;
    }

    /**
     * Renders the media and returns one of the {@link RenderResult} codes.
     *
     * This method does not throw for render errors; the error state is kept in this
     * object.
     */
    public final int render(Context context) {
            // Drops the error of an earlier run so getError reflects only this one.
            errorHolder.error = null;
            final RenderProgressTracker segmentProgressListener = new RenderProgressTracker();
            // Resume needs a handler, the segmentRenderResumeEnabled flag, and a queue not yet
            // aborted; the ResizeException handler below sets aborted after too many failures,
            // which switches resume off for later runs.
            boolean useSegmentResumeOnRenderCrash = segmentHandler != null
                    && AccessExperiments.segmentRenderResumeEnabled.get()
                    && !pendingMedia.segmentCollection.aborted;
            Boolean.valueOf(useSegmentResumeOnRenderCrash);
            PendingMediaItem item = pendingMedia.stitchedVideoInfo;

            // The same path is deleted up front, deleted again on cancel, and stored on the media
            // on success.
            String outputVideoFilePath = VideoFileUtil.getOutputFilePath(context, pendingMedia, "mp4", options.frameTimeline);
            ResizeParamsBuilder param = new ResizeParamsBuilder();
            param.inputFile = (new File(item.filePath));
            param.videoFilter = (options.videoFilter);
            param.overlayFilter = (options.overlayFilter);
            param.outputFile = (new File(outputVideoFilePath));
            param.startTime = (item.startMs);
            param.endTime = (item.endMs);
            param.pendingMedia = (pendingMedia);
            param.progressListener = (this);
            param.iframeInterval = AccessExperiments.renderIframeInterval.get().intValue();
            param.segmented = segmented;

            final ResizeParams params = new ResizeParams(param);

            // Clears output left by an earlier attempt; the result of delete is not checked.
            new File(outputVideoFilePath).delete();

            // Compares the requested trim duration with the total duration of the video
            // segments that were already rendered.
            long trimStart = params.startTime;
            long trimEnd = params.endTime;
            SegmentQueue segmentQueue = pendingMedia.segmentCollection;
            SegmentTrimInfo trimInfo;
            // No resume or an empty queue gives FULL_RENDER and a complete queue gives
            // SEGMENTS_COMPLETE; any other case compares durations.
            if (!useSegmentResumeOnRenderCrash) {
                trimInfo = new SegmentTrimInfo(SegmentTrimMode.FULL_RENDER, 0L);
            } else if (segmentQueue.isComplete()) {
                trimInfo = new SegmentTrimInfo(SegmentTrimMode.SEGMENTS_COMPLETE, 0L);
            } else if (segmentQueue.segments.isEmpty()) {
                trimInfo = new SegmentTrimInfo(SegmentTrimMode.FULL_RENDER, 0L);
            } else {
                // The trim bounds are in milliseconds, so multiplying by 1000 gives microseconds;
                // startMs 2000 and endMs 12000 give 10,000,000.
                long trimDurationUs = (trimEnd - trimStart) * 1000L;
                long segmentsDurationMs = 0L;
                for (MediaSegment segment : pendingMedia.segmentCollection.segments) {
                    // Only segments of type 0 count toward the rendered duration, read from each
                    // file's metadata.
                    if (segment.type == 0) {
                        int segmentDurationMs = VideoMetadata.getDurationMs(segment.filePath);
                        segmentsDurationMs = segmentDurationMs + segmentsDurationMs;
                        Integer.valueOf(segmentDurationMs);
                        Long.valueOf(segmentsDurationMs);
                    }
                }
                long segmentsDurationUs = segmentsDurationMs * 1000L;
                long differenceUs = Math.abs(trimDurationUs - segmentsDurationUs);
                Long.valueOf(trimDurationUs);
                Long.valueOf(segmentsDurationUs);
                Long.valueOf(differenceUs / 1000000L);
                Long.valueOf(1L);
                // A gap of up to 1,000,000 µs counts as a match. With a 10,000,000 µs trim,
                // segments of 9,400 ms give a 600,000 µs gap and SEGMENTS_MATCH; segments of 4,000
                // ms give 6,000,000 and RESUME_PARTIAL carrying 4,000,000 µs.
                if (differenceUs <= 1000000L) {
                    trimInfo = new SegmentTrimInfo(SegmentTrimMode.SEGMENTS_MATCH, 0L);
                } else {
                    trimInfo = new SegmentTrimInfo(SegmentTrimMode.RESUME_PARTIAL, segmentsDurationUs);
                }
            }

            MuxerOutput finalizedSegmentChunkWriter;
            // Without a handler the output is a single muxer, chosen by the
            // ffmpegMuxerForNonSegmentEnabled flag.
            if (segmentHandler == null) {
                boolean ffmpeg = AccessExperiments.ffmpegMuxerForNonSegmentEnabled.get();
                if (ffmpeg) {
                    finalizedSegmentChunkWriter = new AlternateMuxerOutput();
                } else {
                    finalizedSegmentChunkWriter = new MediaMuxerOutput();
                }
            } else {
                final String cachePathOffset = VideoFileUtil.getRenderCacheDir(context).getPath();
                final PendingMedia pendingMedia = this.pendingMedia;
                final long minRenderTimeMs = ShareEligibility.getMinRenderTimeMs(pendingMedia);
                final long maxRenderTimeMs = ShareEligibility.getMaxRenderTimeMs(pendingMedia);

                Long.valueOf(minRenderTimeMs);
                Long.valueOf(maxRenderTimeMs);

                PendingMediaItem pendingMediaItem = pendingMedia.stitchedVideoInfo;
                // Despite its name, this is the clip's full trimmed length in microseconds.
                final long trimToSizeFrames = (pendingMediaItem.endMs - pendingMediaItem.startMs) * 1000;
                final long minAbScrTimeTrimType;

                // A partial resume renders only the remainder; continuing the example, 10,000,000
                // − 4,000,000 leaves 6,000,000 µs.
                if (trimInfo.mode == SegmentTrimMode.RESUME_PARTIAL) {
                    minAbScrTimeTrimType = trimToSizeFrames - trimInfo.segmentsDurationUs;
                } else {
                    minAbScrTimeTrimType = trimToSizeFrames;
                }

                MuxerOutput handler = new SegmentedMuxerOutput(
                        segmentHandler, cachePathOffset, minAbScrTimeTrimType, minRenderTimeMs * 1_000_000,
                        maxRenderTimeMs * 1_000_000);

                // With resume, only segments are written; otherwise CompositeMuxerOutput feeds
                // both the segment handler and a MediaMuxerOutput.
                if (useSegmentResumeOnRenderCrash) {
                    finalizedSegmentChunkWriter = handler;
                } else {
                    finalizedSegmentChunkWriter = new CompositeMuxerOutput(
                            new MuxerOutput[] {handler, new MediaMuxerOutput()}
                    );
                }
            }

            // The encoder reports to its own RenderProgressTracker; this object's onProgress is
            // reached through params.progressListener instead.
            VideoEncoder encoder = new VideoEncoder(segmentProgressListener);
            boolean audioEnabled = pendingMedia.audioEnabled;

            // The asynchronous operation takes no decoder or executor; only the synchronous path
            // creates them.
            boolean asyncRenderingEnabled = AccessExperiments.asyncTranscodeEnabledForRender.get();
            if (asyncRenderingEnabled) {
                renderer = new AsyncVideoResizeOperation(
                        context, encoder, finalizedSegmentChunkWriter,
                        audioEnabled,
                        useSegmentResumeOnRenderCrash,
                        trimInfo);
            } else {
                VideoDecoder decoder = new VideoDecoder(context);
                RenderExecutor executor = new RenderExecutor(segmentProgressListener);
                renderer = new VideoResizeOperation(
                        context, decoder, encoder, finalizedSegmentChunkWriter, executor,
                        audioEnabled,
                        useSegmentResumeOnRenderCrash,
                        trimInfo);
            }

            int renderResult;
            try {
                long encoderStartTime = System.nanoTime();

                // Blocks until the resize returns or throws.
                renderer.resize(context.getApplicationContext(), params);

                long encoderEndTime = System.nanoTime();
                long encoderRunTime = ((encoderEndTime - encoderStartTime) / 1_000_000);

                Long.valueOf(encoderRunTime);
                // A cancelled run deletes the partial file, leaves the rendered path unset, and
                // records a "Render cancelled" error unless an error is already held.
                if (this.renderer.isCancelled()) {
                    boolean ignored = new File(outputVideoFilePath).delete();

                    Boolean.valueOf(ignored);
                    renderResult = RenderResult.CANCELLED;
                    Exception cancelError = new Exception("Render cancelled");
                    if (errorHolder.error == null) {
                        errorHolder.error = cancelError;
                    }
                } else {
                    // Only a successful run stores the output path on the media.
                    pendingMedia.setRenderedVideoPath(outputVideoFilePath);
                    renderResult = RenderResult.SUCCESS;
                }
            }

            catch (CodecInitException e) {
                // A codec set-up failure is reported through ErrorLogger with the output path and
                // does not touch the segment queue.
                renderResult = RenderResult.CODEC_INIT_FAILED;
                if (errorHolder.error == null) {
                    errorHolder.error = e;
                }

                String stl = "outputVideoFilePath=" + outputVideoFilePath;
                ErrorLogger.getInstance().reportError("MediaCodecRender failed to init", stl, e, false);
            }
            catch (ResizeException e) {
                // Each ResizeException during a resumable render raises the queue's errorCount,
                // and PendingMediaManager saves after every counted failure, whether or not the
                // limit was reached.
                if (useSegmentResumeOnRenderCrash) {
                    SegmentationHandler failedHandler = this.segmentHandler;
                    String message = e.getMessage();
                    SegmentQueue failedQueue = failedHandler.pendingMedia.segmentCollection;
                    failedQueue.errorCount++;
                    int errorCount = failedQueue.errorCount;
                    // Gives up on resuming the segmented render after too many failures.
                    if (errorCount >= AccessExperiments.segmentRenderMaxErrorCount.get().intValue()) {
                        Integer.valueOf(errorCount);
                        // Aborting also clears the queue, then logs an abort event with the job
                        // id, the failure message, the segment count and the target status.
                        failedQueue.aborted = true;
                        failedQueue.clear();
                        UploadAnalyticsLogger eventLogger = failedHandler.eventLogger;
                        PendingMedia failedMedia = failedHandler.pendingMedia;
                        SegmentQueue failedMediaQueue = failedMedia.segmentCollection;
                        eventLogger.logEvent(eventLogger.createEvent("segment_resumable_render_abort", null, failedMedia)
                                        .putString("upload_job_id", failedMediaQueue.uploadJobId)
                                        .putString("reason", message)
                                        .putInt("segments_count", failedMediaQueue.segments.size())
                                        .putString("target", String.valueOf(failedMedia.targetStatus)),
                                failedMedia);
                    }
                    PendingMediaManager.getInstance().save();
                }

                // Any ResizeException yields FAILED, whether or not the segment queue was aborted.
                renderResult = RenderResult.FAILED;
                if (errorHolder.error == null) {
                    errorHolder.error = e;
                }
            }
            finally {
                // Runs on every path, so a thread in awaitCompletion is released even when an
                // unchecked exception escapes render.
                doneLatch.countDown();
            }

            // Logged for any held error, including a cancellation, but only when a handler exists;
            // the segment count adds segmentCount and segmentIndex, and the byte count is the
            // worker's progress.
            if (errorHolder.error != null && segmentHandler != null) {
                UploadAnalyticsLogger impl = segmentHandler.eventLogger;
                PendingMedia pendingMedia = segmentHandler.pendingMedia;
                Exception exception = errorHolder.error;

                int producedBytes = segmentHandler.worker.progress;
                int segmentsCount = segmentHandler.segmentCount + segmentHandler.segmentIndex;

                String errorMessage = null;
                if (exception.getMessage() != null) {
                    errorMessage = exception.getMessage();
                }

                impl.logEvent(impl.createEvent("media_segmentation_error", null, pendingMedia)
                                .putInt("rendered_segments_count", segmentsCount)
                                .putInt("segmentation_bytes_produced", producedBytes)
                                .putString("error_message", errorMessage)
                                .putString("target", String.valueOf(pendingMedia.targetStatus)),
                        pendingMedia);
            }

        return renderResult;
    }

    @Override
    public final void onRenderComplete() {
        // Completion pins the RENDERING step at 1.0 whatever progress was last reported.
        pendingMedia.setProgress(UploadStep.RENDERING, 1.0);
    }

    @Override
    public final void onProgress(double progress) {
        // Forwards the value unchanged as the RENDERING step's progress.
        pendingMedia.setProgress(UploadStep.RENDERING, progress);
    }

    @Override
    public final void cancel() {
        // A cancel that arrives before render has built the renderer does nothing.
        if (renderer != null) {
            renderer.cancel();
        }
    }

    @Override
    public final void awaitCompletion() {
        try {
            // Waits until render's finally block runs; an interrupt surfaces as a
            // RuntimeException.
            doneLatch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean isCancelled() {
        // False before render has built the renderer; after that it mirrors the operation's own
        // flag.
        return renderer == null ? false : renderer.isCancelled();
    }

    @Override
    public final Exception getError() {
        return errorHolder.error;
    }

    /** The render's progress: getProgress under the name of FinalRenderController. */
    @Override
    public final int getStatus() {
        return getProgress();
    }

    @Override
    public final int getProgress() {
        // 0 before render has built the renderer, then the operation's own progress value.
        return renderer == null ? 0 : renderer.getProgress();
    }
}
