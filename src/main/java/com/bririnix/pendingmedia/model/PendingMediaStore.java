package com.bririnix.pendingmedia.model;

/**
 * The media source that a creation activity implements for its fragments and editors (they cast
 * the host to it): the media by key, a task queue that waits for them to load, saving, and
 * listeners told when one of them changes.
 */
public interface PendingMediaStore extends PendingMediaCache {
    PendingMedia getMedia(String key);

    /** Writes the changed media out. */
    void flush();

    void runAfterLoad(Runnable runnable);

    void addListener(PendingMediaListener listener);

    /** The album editor's name for getMedia. */
    default PendingMedia getPendingMedia(String key) {
        return getMedia(key);
    }

    @Override
    default PendingMedia get(String key) {
        return getMedia(key);
    }

    @Override
    default void post(Runnable task) {
        runAfterLoad(task);
    }
}
