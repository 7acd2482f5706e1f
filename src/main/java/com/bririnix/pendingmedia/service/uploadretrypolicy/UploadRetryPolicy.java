/*
 * Contract for upload retry policies: scheduleNext and markFailure set a media item's attempt and
 * retry times, and the boolean queries decide whether, how and when it is retried.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.UploadError;
import com.dalnera.util.DeviceStatus;

/** Defines how failed uploads are retried and when those attempts are scheduled. **/
public interface UploadRetryPolicy {

    String getName();

    void scheduleNext(PendingMedia pendingMediaForDBCallMaybe);

    void markFailure(PendingMedia pendingMedia, UploadError error);

    boolean shouldRetry(PendingMedia pendingMedia, DeviceStatus status);

    /**
     * Checks only the device status; the legacy policy refuses, the album policy allows, and the
     * configurable policy compares it with its attempt threshold.
     */
    boolean allowsRetry(DeviceStatus status);

    boolean isAutomatic();

    boolean isWaiting(PendingMedia pendingMedia);
}
