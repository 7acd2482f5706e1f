package com.dalnera.creation.photo.edit.controls;

/**
 * Told of horizontal swipes between filters: a swipe starting in a SwipeDirection with the
 * position it has reached, and how it ended (SwipeDirection.SWIPE_END when it changed the filter).
 * What draws the filters (FilterSwitcher) follows the swipe; a screen that only hears of the
 * filter chosen keeps the defaults.
 */
public interface FilterSwipeListener extends FilterSwitchListener {
    default void onSwipeStart(int direction, int progress) {
    }

    default void onSwipeEnd(int direction) {
    }

    /** The filter shown; a listener that does not draw the filters shows the plain one (id 0). */
    default int getCurrentFilterId() {
        return 0;
    }

    @Override
    default void onFilterSwipe(int filterId) {
    }

    @Override
    default void onFilterSelected(int filterId) {
    }

    @Override
    default void onGestureEnd() {
    }
}
