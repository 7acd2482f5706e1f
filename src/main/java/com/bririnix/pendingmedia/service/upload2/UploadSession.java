/*
 * Holds the analytics logger and the media for one segmented upload job. SegmentUploader wraps one
 * in an UploadSessionCallback when it builds that job, and both fields are fixed at construction.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;

public final class UploadSession {
    final UploadAnalyticsLogger analyticsLogger;
    final PendingMedia media;

    public UploadSession(UploadAnalyticsLogger uploader, PendingMedia media) {
        this.analyticsLogger = uploader;
        this.media = media;
    }
}
