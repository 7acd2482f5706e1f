package com.dalnera.util.listener;

/**
 * Callbacks about the playback of one media item of type T.
 */
public interface MediaListener<T> {
    /** The item to play was replaced by another. */
    void onSourceChanged(T media);

    /** Playback moved on; progress is the fraction played, from 0 to 1. */
    void onProgressUpdate(T media, float progress);

    /** The item played to its end. */
    void onPlaybackCompleted(T media);
}
