package com.bririnix.pendingmedia.service.upload2;

import com.facebook.u.a.c.a;
import com.facebook.u.a.c.c;
import com.facebook.u.a.c.e;

/**
 * Logs the course of a segmented upload job: its start, each segment the server took, and its
 * failure.
 */
final class UploadSessionCallback implements e {
    final UploadSession session;

    UploadSessionCallback(UploadSession session) {
        this.session = session;
    }

    @Override
    public void a(String jobId) {
        this.session.analyticsLogger.logEvent(this.session.analyticsLogger.createEvent("segment_upload_job_start", null, this.session.media)
                .addExtra("upload_job_id", jobId), this.session.media);
    }

    @Override
    public void b(a segment, String handle) {
        this.session.analyticsLogger.logEvent(this.session.analyticsLogger.createEvent("segment_upload_success", null, this.session.media)
                .addExtra("upload_job_id", this.session.media.segmentCollection.uploadJobId)
                .addExtra("segment_start_offset", String.valueOf(segment.a))
                .addExtra("segment_length", String.valueOf(segment.d)), this.session.media);
    }

    @Override
    public void c(c failure) {
        this.session.analyticsLogger.logSegmentUploadError(this.session.media, this.session.media.segmentCollection.uploadJobId,
                "UNKNOWN_STREAM_ID", -1, -1, failure.getMessage());
    }
}
