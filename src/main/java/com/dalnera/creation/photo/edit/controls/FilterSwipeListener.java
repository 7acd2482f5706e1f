package com.dalnera.creation.photo.edit.controls;

/**
 * Told of horizontal swipes between filters: a swipe starting in a SwipeDirection with the
 * position it has reached, and how it ended (SwipeDirection.SWIPE_END when it changed the filter).
 */
public interface FilterSwipeListener {
    void onSwipeStart(int direction, int progress);

    void onSwipeEnd(int direction);

    int getCurrentFilterId();
}
