/*
 * Retry policy with no automatic retries. scheduleNext only records the attempt time. markFailure
 * sets retryable and clears the next retry time. allowsRetry, isAutomatic and isWaiting return
 * false, and shouldRetry always passes false to canUpload.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.UploadError;
import com.dalnera.util.DeviceStatus;

/** Retry policy that never retries automatically. **/
public final class LegacyUploadRetryPolicy implements UploadRetryPolicy {

    @Override
    public final String getName() {
        return "LegacyUploadRetryPolicy";
    }

    @Override
    public final void scheduleNext(PendingMedia pendingMedia) {
        pendingMedia.setLastAttemptTime(System.currentTimeMillis());
    }

    @Override
    public final void markFailure(PendingMedia pendingMedia, UploadError uploadError) {
        // A missing error counts as retryable; unlike the other policies, neither the auto-retry
        // flag nor a save is touched here.
        pendingMedia.retryable = uploadError == null || uploadError.errorType.retryable;
        // Passes false as the second argument where the other policies pass true.
        pendingMedia.setNextRetryTime(0L, false);
    }

    @Override
    public final boolean shouldRetry(PendingMedia pendingMedia, DeviceStatus retryManager) {
        return retryManager.canUpload(false);
    }

    @Override
    public final boolean allowsRetry(DeviceStatus retryManager) {
        return false;
    }

    @Override
    public final boolean isAutomatic() {
        return false;
    }

    @Override
    public final boolean isWaiting(PendingMedia pendingMedia) {
        return false;
    }
}
