package com.bririnix.pendingmedia.model;

/** Told each time a PendingMedia it watches changes (status, progress or targets). */
public interface PendingMediaObserver {
    void onPendingMediaUpdated(PendingMedia pendingMedia);
}
