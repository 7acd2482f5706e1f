package com.dalnera.creation.base;

/**
 * Told when an item of the album has finished rendering (onPendingDone); also asked to pause and
 * release the album's playing video.
 */
public interface PendingDoneListener {
    void onPendingDone();

    void pauseCurrentVideo();

    void release();
}
