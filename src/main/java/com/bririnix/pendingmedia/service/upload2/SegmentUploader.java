/*
 * Drives a segmented video upload by building one upload job per media on first use, storing it on
 * the media's segment collection, and enqueuing each segment into it. When no job exists yet,
 * waitForUploadJob creates the segments and enqueues them. It then waits on the job for its result
 * and logs how long the wait took. All jobs share one fixed-size thread pool whose size comes from
 * an experiment value read once, when the class loads. The stored job is reused only when callers
 * pass the same PendingMedia.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.dalnera.api.url.ApiUrls;
import com.facebook.u.a.d_2;
import com.bririnix.pendingmedia.model.MediaSegment;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.sidecar.UploadParamsBuilder;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.experiments.AccessExperiments;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SegmentUploader {
    public static final Class<?> LOG_TAG = SegmentUploader.class;
    /**
     * The pool size is fixed when the class initialises, so later changes to the experiment value
     * do not resize it. A value below one makes newFixedThreadPool throw during that
     * initialisation.
     */
    private static final ExecutorService uploadExecutor = Executors.newFixedThreadPool(
            AccessExperiments.segmentUploadWorkerThreadCount.getValue().intValue());

    private SegmentUploader() {
    }

    /**
     * Enqueue the given segment for upload.
     */
    public static void uploadSegment(
            PendingMedia media, MediaSegment segment, UploadAnalyticsLogger uploader)
            throws com.facebook.u.a.c.c {
        // The same job id names the job, is given to the progress reporter, and appears in error
        // and wait logs.
        String jobId = media.segmentCollection.uploadJobId;
        // If anything below throws, the error is logged and passed on to the caller.
        try {
            // Initialize the upload job if necessary.
            if (media.segmentCollection.uploadJob == null) {
                // The upload parameters are serialised to JSON and passed to the job as a request
                // header value.
                JSONObject jsonObject = new JSONObject(UploadParamsBuilder.buildRuploadParams(media, media.uploadId));
                Map<String, String> httpUploadHeaders = new HashMap<>();
                httpUploadHeaders.put("X-Instagram-Rupload-Params", jsonObject.toString());

                // The job is addressed to the API host over https.
                com.facebook.u.a.c.b mediaProperties = new com.facebook.u.a.c.b(
                        jobId, "https", ApiUrls.getHost(), com.facebook.u.d.INSTAGRAM_VIDEO, httpUploadHeaders);
                d_2 uploadJob = new d_2(mediaProperties,
                        new UploadSessionCallback(new UploadSession(uploader, media)),
                        uploadExecutor,
                        new MediaUploadCallback(media),
                        new com.facebook.u.a.b.b(),
                        new ProgressReporter(jobId, media, uploader));
                // The job is started before it is stored. If construction or a() throws, the
                // collection keeps no job and the next call builds a new one.
                uploadJob.a();

                media.segmentCollection.uploadJob = uploadJob;
            }

            d_2 uploadJob = media.segmentCollection.uploadJob;

            Assertions.assertNotNull(uploadJob,
                    "jobid %s associated to null. mMedia %s", new Object[]{jobId, media.media});

            // Segment index 0 is enqueued with the value 2 and every other segment with 1. Each
            // segment is sent with its offset, the fixed "video/mp4" type and its file size.
            uploadJob.a(
                    new com.facebook.u.a.c.a(segment.offset,
                            "video/mp4",
                            segment.index == 0 ? 2 : 1,
                            segment.fileSize));
        } catch (com.facebook.u.a.c.c e) {
            uploader.logSegmentUploadError(media, jobId, "UNKNOWN_STREAM_ID", -1, -1, e.getMessage());
            com.facebook.c.a.a.b(LOG_TAG, e, "segment upload error.");
            throw e;
        }
    }

    /**
     * Wait for the upload to finish and return its result.
     *
     * @throws com.facebook.u.a.c.c if a segment cannot be enqueued or the upload job fails.
     */
    public static com.facebook.u.a.c.f waitForUploadJob(PendingMedia media, UploadAnalyticsLogger uploader)
            throws com.facebook.u.a.c.c {
        String jobId = media.segmentCollection.uploadJobId;
        // A stored job exists only after uploadSegment has run, so in that case the segments are
        // neither recreated nor sent again.
        if (media.segmentCollection.uploadJob == null) {
            // createSegments fills the list before the loop. The first iteration builds the job,
            // and every iteration enqueues one segment.
            media.segmentCollection.createSegments();
            for (MediaSegment segment : media.segmentCollection.segments) {
                uploadSegment(media, segment, uploader);
            }
        }
        d_2 uploadJob = media.segmentCollection.uploadJob;

        // Fires when the loop above had no segment to send and so built no job.
        Assertions.assertNotNull(uploadJob, "jobid %s has no job associated", new Object[]{jobId});
        long startTime = System.currentTimeMillis();

        try {
            // A wait event carrying the job id and the current server status is logged before d()
            // is called.
            uploader.logEvent(uploader.createEvent("segment_upload_job_wait", null, media)
                    .addExtra("upload_job_id", jobId)
                    .addExtra("target", String.valueOf(media.serverStatus)), media);
            // The result of d() is returned unchanged. The elapsed milliseconds are logged with
            // NO_ERR on success, or with the exception message on failure before rethrowing.
            com.facebook.u.a.c.f result = uploadJob.d();
            long duration = System.currentTimeMillis() - startTime;
            uploader.logUploadJobWait(media, jobId, duration, "NO_ERR");
            Long.valueOf(duration);

            return result;
        } catch (com.facebook.u.a.c.c e) {
            long duration = System.currentTimeMillis() - startTime;
            uploader.logUploadJobWait(media, jobId, duration, e.getMessage());
            throw e;
        }
    }
}
