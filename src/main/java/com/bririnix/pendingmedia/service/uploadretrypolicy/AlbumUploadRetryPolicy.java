/*
 * Retry policy for album uploads. scheduleNext records now as the attempt time and sets the next
 * retry three minutes later. markFailure turns off automatic retry and sets a capped exponential
 * delay only for airplane-mode or backoff errors. shouldRetry leaves the decision to the device
 * status, and the remaining queries return true.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.ErrorType;
import com.bririnix.pendingmedia.service.upload.UploadError;
import com.dalnera.common.time.Clock;
import com.dalnera.common.util.time.DefaultClock;
import com.dalnera.util.DeviceStatus;

/** Retry policy used for album uploads. **/

public final class AlbumUploadRetryPolicy implements UploadRetryPolicy {

    private final Clock clock = DefaultClock.INSTANCE;
    private final String name = "AlbumMediaUploadRetryPolicy";

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void scheduleNext(PendingMedia pendingMedia) {
            pendingMedia.setLastAttemptTime(System.currentTimeMillis());
            // 180000 ms is three minutes after the recorded attempt.
            pendingMedia.setNextRetryTime(pendingMedia.lastAttemptTime + 180000, true);

    }

    @Override
    public final void markFailure(PendingMedia pendingMedia, UploadError uploadError) {
        // A missing error counts as retryable.
        pendingMedia.retryable = uploadError == null || uploadError.errorType.retryable;
        // Because this is false, shouldRetry always passes false to canUpload for a media item
        // that failed under this policy.
        pendingMedia.autoRetryAllowed = false;
        pendingMedia.save();
        // Cleared first, so errors without backoff leave the retry time at 0.
        pendingMedia.setNextRetryTime(0L, true);
        if (uploadError != null && (uploadError.errorType == ErrorType.AIRPLANE_MODE_ERROR || uploadError.errorType.needsBackoff)) {
            // Delay is floor((2^min(count, 8) − 1) / 2) seconds: count 3 gives floor(7 / 2) = 3 s,
            // and any count of 8 or more gives 127 s; count 0 gives no delay.
            pendingMedia.setNextRetryTime(System.currentTimeMillis() + ((long) Math.floor((Math.pow(2.0d, (double) Math.min(pendingMedia.uploadAutoRetryCount, 8)) - 1.0d) / 2.0d) * (long) 1000), true);
        }
    }

    @Override
    public final boolean shouldRetry(PendingMedia pendingMedia, DeviceStatus retryManager) {
        return retryManager.canUpload(pendingMedia.autoRetryAllowed);
    }

    @Override
    public final boolean allowsRetry(DeviceStatus retryManager) {
        return true;
    }

    @Override
    public final boolean isAutomatic() {
        return true;
    }

    @Override
    public final boolean isWaiting(PendingMedia pendingMedia) {
        return true;
    }
}
