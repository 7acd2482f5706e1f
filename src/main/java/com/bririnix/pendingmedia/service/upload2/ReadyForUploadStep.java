/*
 * Starts UploadRunner only when the media's server status is already UPLOADED or CONFIGURED, and
 * otherwise returns SKIPPED.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.UploadMetric;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;

import java.util.EnumSet;

public final class ReadyForUploadStep implements UploadMetric {
    @Override
    public final int measure(PendingMediaUploader uploader) {
        MediaStatus status = uploader.pendingMedia.serverStatus;
        // Unlike MediaUploadStep, this reads pendingMedia.serverStatus rather than
        // uploader.target, and it builds a new set on every call.
        return EnumSet.of(MediaStatus.UPLOADED, MediaStatus.CONFIGURED).contains(status)
                ? UploadRunner.run(uploader)
                : UploadStepResult.SKIPPED;
    }
}
