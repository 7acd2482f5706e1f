package com.bririnix.pendingmedia.model;

/**
 * Told by a {@link PendingMediaStore} when one of its media changes.
 */
public interface PendingMediaListener {
    void onMediaChanged(PendingMedia media);
}
