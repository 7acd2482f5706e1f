package com.bririnix.pendingmedia.service.callbacks;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * Notified when pending media is added or removed, or when cancelled.
 */
public interface MediaCallback {
    void onMediaAdded(PendingMedia media);
    void onMediaRemoved(PendingMedia media);
    void onCancel();

    /** A capture has made a new pending media (the video being recorded): it is added. */
    default void onPendingMediaCreated(PendingMedia media) {
        onMediaAdded(media);
    }
}
