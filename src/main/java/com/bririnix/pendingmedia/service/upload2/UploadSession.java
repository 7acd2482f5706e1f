package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.AnalyticsLogger2;

/**
 * Pairs the analytics logger with the media so UploadSessionCallback can reach both for a single
 * upload job.
 */
public final class UploadSession {
    final AnalyticsLogger2 analyticsLogger;
    final PendingMedia media;

    public UploadSession(AnalyticsLogger2 uploader, PendingMedia media) {
        this.analyticsLogger = uploader;
        this.media = media;
    }
}
