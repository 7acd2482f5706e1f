/*
 * Converts byte-level chunk progress of a video upload into a fraction and stores it as the
 * media's MEDIA_UPLOADING step progress.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.UploadStep;
import com.bririnix.pendingmedia.service.upload.ChunkProgress;

public final class UploadProgressListener extends ChunkProgress {
    final VideoUploader owner;
    final PendingMedia media;

    public UploadProgressListener(VideoUploader video, PendingMedia media) {
        this.owner = video;
        this.media = media;
    }

    @Override
    public final void onProgress(long progress, long total) {
        // The base class is updated first, so its own handling runs even when total is zero.
        super.onProgress(progress, total);
        // Non-positive totals are skipped to avoid dividing by zero. For example, 250 of 1000
        // bytes stores 0.25.
        if (total > 0) {
            this.media.setStepProgress(UploadStep.MEDIA_UPLOADING, ((float) progress) / ((float) total));
        }
    }
}
