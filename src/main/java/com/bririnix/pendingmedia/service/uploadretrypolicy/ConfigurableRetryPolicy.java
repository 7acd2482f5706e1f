/*
 * Configurable retry policy. The constructor fixes the gap added by scheduleNext, the minimum wait
 * used by isWaiting, the backoff parameters, an attempt threshold and the auto-retry flag.
 * markFailure applies exponential backoff from BackoffParams on airplane-mode or backoff errors.
 * shouldRetry requires both the device check and allowsRetry. isWaiting lengthens the wait for
 * videos in proportion to their duration.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.ErrorType;
import com.bririnix.pendingmedia.service.upload.UploadError;
import com.dalnera.common.time.Clock;
import com.dalnera.common.util.time.DefaultClock;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.DeviceStatus;

/** Retry policy with exponential backoff and configurable limits. **/
public final class ConfigurableRetryPolicy implements UploadRetryPolicy {
    private final Clock clock = DefaultClock.INSTANCE;
    private final BackoffParams backoffParams;
    private final long delayMillis;
    private final long baseDelayMillis;
    private final int maxAttempts;
    private final boolean allowRetry;
    private final double mediaDurationFactor;

    public ConfigurableRetryPolicy(BackoffParams backoffParams,
                                   long baseDelayMillis,
                                   long retryDelayMillis,
                                   int maxAttempts,
                                   boolean allowRetry,
                                   double videoDelayFactor) {
        this.backoffParams = backoffParams;
        // The baseDelayMillis argument becomes delayMillis, the gap scheduleNext adds;
        // retryDelayMillis becomes baseDelayMillis, the minimum wait in isWaiting.
        this.delayMillis = baseDelayMillis;
        this.baseDelayMillis = retryDelayMillis;
        this.maxAttempts = maxAttempts;
        this.allowRetry = allowRetry;
        this.mediaDurationFactor = videoDelayFactor;
    }

    @Override
    public final String getName() {
        return "ConfigurableAutoRetryPolicy";
    }

    @Override
    public final void scheduleNext(PendingMedia pendingMedia) {
        pendingMedia.setLastAttemptTime(System.currentTimeMillis());
        pendingMedia.setNextRetryTime(pendingMedia.lastAttemptTime + delayMillis, true);
    }

    @Override
    public final void markFailure(PendingMedia pendingMedia, UploadError uploadError) {
        pendingMedia.retryable = uploadError == null || uploadError.errorType.retryable;
        // The configured flag decides what shouldRetry later passes to canUpload.
        pendingMedia.autoRetryAllowed = allowRetry;
        pendingMedia.save();
        // Reset to 0 so errors that need no backoff leave no stale retry time.
        pendingMedia.setNextRetryTime(0L, true);


        long currentTime;
        if (uploadError != null && (uploadError.errorType == ErrorType.AIRPLANE_MODE_ERROR || uploadError.errorType.needsBackoff)) {
            currentTime = System.currentTimeMillis();
            BackoffParams params = backoffParams;
            // For base 2, multiplier 1.5 and retry count 3: (8 − 1) × 1.5 = 10.5 s, so 10500 ms
            // after now; count 0 gives 0 because base^0 − 1 is 0.
            pendingMedia.setNextRetryTime(currentTime + (long) ((Math.pow(params.base, (double) pendingMedia.uploadAutoRetryCount) - 1.0D) * params.multiplier * 1000.0D), true);
        }
    }

    @Override
    public final boolean shouldRetry(PendingMedia pendingMedia, DeviceStatus retryManager) {
        return retryManager.canUpload(pendingMedia.autoRetryAllowed) && this.allowsRetry(retryManager);
    }

    @Override
    public final boolean allowsRetry(DeviceStatus retryManager) {
        // True when maxAttempts is negative, the device is unrestricted, the level is negative, or
        // the level has reached maxAttempts; with maxAttempts 2, a restricted device at level 1 is
        // refused and one at level 3 is allowed.
        return maxAttempts < 0 || retryManager.isUnrestricted() || retryManager.getLevel() < 0 || retryManager.getLevel() >= maxAttempts;
    }

    @Override
    public final boolean isAutomatic() {
        return true;
    }

    @Override
    public final boolean isWaiting(PendingMedia pendingMedia) {
        // Milliseconds since the attempt that scheduleNext last recorded.
        long time = System.currentTimeMillis() - pendingMedia.lastAttemptTime;
        long waitMillis;
        if (pendingMedia.mediaType == MediaType.VIDEO) {
            Long duration = pendingMedia.stitchedVideoInfo.durationSec;
            // A video with no known duration falls back to the plain minimum wait.
            waitMillis = duration != null ? duration.longValue() * 1000L : 0L;
            // For a 30 s video, factor 0.5 and a 60000 ms minimum: 0.5 × 30000 + 60000 = 75000 ms.
            waitMillis = (long) (mediaDurationFactor * (double) waitMillis) + baseDelayMillis;
            // Only a negative factor or duration can push the sum below the minimum; this clamps
            // it back.
            if (waitMillis < baseDelayMillis) {
                waitMillis = baseDelayMillis;
            }
        } else {
            waitMillis = baseDelayMillis;
        }
        // True while the wait has not yet elapsed.
        return time < waitMillis;
    }
}
