/*
 * Builds a render session for one pending media item and handles each segment file the render
 * produces. The constructor picks the session's handler from the resume argument and a
 * network-resume experiment. Each registerSegment call then reads the file size, tags the segment
 * with the session id and the running segmentIndex, and counts the size as progress. It then
 * appends the segment to the media's segment queue, passes it to SegmentUploader and may log audio
 * metadata. cancelSegmentation signals any render task, logs a cancel event, clears the queue and
 * notifies PendingMediaManager.
 */
package com.bririnix.pendingmedia.service.segmentation;

import android.media.MediaMetadataRetriever;

import com.facebook.u.a.d_2;
import com.bririnix.pendingmedia.model.MediaSegment;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.SegmentQueue;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.service.upload2.SegmentUploader;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.api.error.DefaultApiError;
import com.dalnera.common.util.FileUtil;
import com.dalnera.experiments.AccessExperiments;

import java.io.File;

/**
 * The SegmentationHandler covers the integration details between segmented renders and the
 * pendingmedia/segment queue abstractions.
 */
public class SegmentationHandler {

    private static final Class<?> logTag = SegmentationHandler.class;
    public final PendingMedia pendingMedia;
    public final UploadAnalyticsLogger eventLogger;
    public final RenderSession worker;
    /**
     * Zero-based index given to the next registered segment; it is the only counter advanced per
     * segment here.
     */
    public int segmentIndex = 0;
    public int segmentCount;

    public SegmentationHandler(PendingMedia pendingMedia, UploadAnalyticsLogger eventLogger, boolean enableResume) {
        this.pendingMedia = pendingMedia;
        this.eventLogger = eventLogger;
        // Read once per handler, so a flag change applies only to handlers built afterwards.
        boolean networkResumeEnabled = AccessExperiments.segmentNetworkResumeEnabled.getValue().booleanValue();
        RenderHandler handler;
        if (enableResume) {
            // Resume with network resume gives ResumableSegmentHandler, resume without it gives
            // FullSegmentationStrategy, and no resume gives ClearCheckpointHandler whatever the
            // flag says.
            handler = networkResumeEnabled ? new ResumableSegmentHandler() : new FullSegmentationStrategy();
        } else {
            handler = new ClearCheckpointHandler();
        }
        Boolean.valueOf(enableResume);
        Boolean.valueOf(networkResumeEnabled);
        worker = new RenderSession(pendingMedia, eventLogger, handler);
    }

    /**
     * Adds the segment to the segment queue of the PendingMedia.
     */
    public static void attachSegment(MediaSegment segment, PendingMedia pendingMedia) {
        SegmentQueue queue = pendingMedia.segmentCollection;
        // A closed queue rejects the segment with IllegalStateException and leaves the queue
        // unchanged.
        if (queue.isClosed()) {
            throw new IllegalStateException();
        }

        queue.segments.add(segment);
    }

    public final void registerSegment(String uri) {
        long fileSize;
        try {
            // The size is read first, so a failed read is rethrown unchanged before any segment,
            // progress or index change is made.
            fileSize = FileUtil.getSize(new File(uri), false);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        MediaSegment segment = new MediaSegment(uri, 1, true, worker.sessionId, segmentIndex, fileSize,
                (ApiError) DefaultApiError.INSTANCE);
        // Progress grows by the file size before the upload runs, so it already includes this
        // segment if the upload later throws.
        worker.addProgress(fileSize);
        // The index is advanced before attachSegment, so a rejected segment still uses up its
        // index; for example, the next segment gets 3 rather than 2.
        segmentIndex++;

        // Store this segment and upload it; a failed upload is rethrown as is, like a failed size
        // read, so the render fails rather than going on without this segment.
        attachSegment(segment, pendingMedia);
        try {
            SegmentUploader.uploadSegment(pendingMedia, segment, eventLogger);
        } catch (com.facebook.u.a.c.c e) {
            throw sneakyThrow(e);
        }

        // Checked for each segment, and it only controls the metadata log, not storage or upload.
        if (AccessExperiments.audioSegmentReportInfoEnabled.getValue().booleanValue()) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(uri);
                // Builds one line such as
                // "|has_audio:yes|audio_duration:1000|bitrate:…|num_track:2"; a key the retriever
                // cannot find is appended as "null" by StringBuilder.
                StringBuilder message = new StringBuilder("|has_audio:")
                        .append(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))
                        .append("|audio_duration:")
                        .append(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                        .append("|bitrate:")
                        .append(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))
                        .append("|num_track:")
                        .append(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS));
                this.eventLogger.logSegmentInfo(this.pendingMedia, message.toString());
            } catch (Exception e2) {
                // Any failure, including a bad data source, is logged with an "error:" prefix and
                // swallowed, so metadata problems never fail the segment.
                eventLogger.logSegmentInfo(pendingMedia, "error:"+e2.getMessage());
            } finally {
                try {
                    // Runs on both paths so the retriever is released even when extraction threw.
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                    // Nothing is left to free.
                }
            }
        }
    }

    public final void cancelSegmentation() {

        // No render task may be attached, so the signal is only invoked when one is present.
        d_2 cancellationSignal = pendingMedia.segmentCollection.renderTask;
        if (cancellationSignal != null) {
            cancellationSignal.c();
        }
        UploadAnalyticsLogger analyticsLogger = eventLogger;
        PendingMedia pendingMedia = this.pendingMedia;
        // The event records the media's target status as a string before the queue is cleared.
        analyticsLogger.logEvent(analyticsLogger.createEvent("media_segmentation_cancel", null, pendingMedia).addExtra("target", String.valueOf(pendingMedia.targetStatus)), pendingMedia);
        pendingMedia.segmentCollection.clear();
        // Listeners are notified last so they observe the already cleared queue.
        PendingMediaManager.getInstance().notifyChanged();
    }

    /** Rethrows the given exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original checked exception is thrown as is;
        // the RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
        // compiler knows the path ends.
        throw (T) thrown;
    }

}
