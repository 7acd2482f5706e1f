package com.bririnix.pendingmedia.model;

/**
 * The creation flow's source of the media being made, by key (the host activity provides it; see
 * {@link PendingMediaStore}): the preview adapters read through it and queue work until it has loaded.
 */
public interface PendingMediaCache {
    /** The media under the key, or null. */
    PendingMedia get(String key);

    /** Runs the task once the media have loaded (at once if they have). */
    void post(Runnable task);
}
