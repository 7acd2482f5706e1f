package com.bririnix.pendingmedia.service.callbacks;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * Notified when pending media is added or removed, or when cancelled.
 */
public interface MediaCallback {
    void onMediaAdded(PendingMedia media);
    void onMediaRemoved(PendingMedia media);
    void onCancel();

    /** The upload queue changed; a host that does not show it ignores this. */
    default void onQueueChanged() {
    }

    /** A pending media of the queue changed (its progress). */
    default void onMediaUpdated(PendingMedia media) {
    }

    /** A pending media finished uploading. */
    default void onMediaCompleted(PendingMedia media) {
    }

    /** A capture has made a new pending media (the video being recorded): it is added. */
    default void onPendingMediaCreated(PendingMedia media) {
        onMediaAdded(media);
    }
}
