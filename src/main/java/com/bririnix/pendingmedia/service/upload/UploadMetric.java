/*
 * Derives an integer value from an uploader's state; each implementation decides what it counts.
 */
package com.bririnix.pendingmedia.service.upload;

public interface UploadMetric {
    int measure(PendingMediaUploader action);
}
