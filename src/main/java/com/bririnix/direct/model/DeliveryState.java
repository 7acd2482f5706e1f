package com.bririnix.direct.model;

/**
 * Where a message stands on its way to the server: queued, being sent, sent, or failed for now or
 * for good.
 */
public enum DeliveryState {
    /** Made here and not yet queued for upload. */
    UNSET(true, true),
    READY_TO_UPLOAD(true, true),
    UPLOADING(true, false),
    UPLOADED(false, false),
    UPLOAD_FAILED(true, true),
    WILL_NOT_UPLOAD(true, true);

    /** Not on the server yet: such messages sort after the sent ones. */
    public final boolean isLocal;
    /** Only on this device and not on its way: unsending it just removes it here. */
    public final boolean isLocalOnly;

    DeliveryState(boolean isLocal, boolean isLocalOnly) {
        this.isLocal = isLocal;
        this.isLocalOnly = isLocalOnly;
    }
}
