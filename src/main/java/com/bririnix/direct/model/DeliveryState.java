package com.bririnix.direct.model;

/**
 * Where a message stands on its way to the server: queued, being sent, sent, or failed for now or
 * for good.
 */
public enum DeliveryState {
    READY_TO_UPLOAD,
    UPLOADING,
    UPLOADED,
    UPLOAD_FAILED,
    WILL_NOT_UPLOAD
}
