/*
 * Copies the progress reported during a segmented upload job into the media's MEDIA_UPLOADING step
 * progress. SegmentUploader builds one reporter per job and gives it the job id, the media and the
 * analytics logger.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.UploadStep;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;

public final class ProgressReporter implements com.facebook.u.a.c.g {
    public final String jobId;
    public final PendingMedia media;
    public final UploadAnalyticsLogger uploader;

    public ProgressReporter(String jobId, PendingMedia video, UploadAnalyticsLogger uploader) {
        this.jobId = jobId;
        this.media = video;
        this.uploader = uploader;
    }

    public final void reportProgress(float progress) {
        Float.valueOf(progress);
        // The progress value is stored exactly as given, with no scaling or clamping.
        this.media.setStepProgress(UploadStep.MEDIA_UPLOADING, progress);
    }
}
