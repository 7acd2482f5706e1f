/*
 * Runs the main media upload when the uploader's target status is UPLOADED or CONFIGURED.
 * Shareable media go through UploadRunner. Other media are only marked UPLOADED and saved without
 * any upload, and any other target returns SKIPPED.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.service.sharing.ShareEligibility;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.UploadMetric;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;

import java.util.EnumSet;

public class MediaUploadStep implements UploadMetric {
    private static final Class<?> LOG_TAG = MediaUploadStep.class;
    /**
     * These are the target states for which this step does work; the check reads uploader.target,
     * not the media's server status.
     */
    private static final EnumSet<MediaStatus> uploadedStates =
            EnumSet.of(MediaStatus.UPLOADED, MediaStatus.CONFIGURED);

    @Override
    public final int measure(PendingMediaUploader uploader) {
        if (uploadedStates.contains(uploader.target)) {
            if (ShareEligibility.isShareable(uploader.pendingMedia)) {
                return UploadRunner.run(uploader);
            } else {
                // serverStatus is set before save so that the UPLOADED state is persisted, and the
                // step reports SUCCESS although nothing was sent.
                uploader.pendingMedia.serverStatus = MediaStatus.UPLOADED;
                uploader.pendingMedia.save();
                return UploadStepResult.SUCCESS;
            }
        }
        return UploadStepResult.SKIPPED;
    }
}
