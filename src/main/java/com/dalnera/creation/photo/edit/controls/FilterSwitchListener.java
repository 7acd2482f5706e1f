package com.dalnera.creation.photo.edit.controls;

/**
 * Told of the filter chosen by a horizontal swipe: the filter shown while swiping, the one chosen
 * when the swipe ends, and the end of the gesture.
 */
public interface FilterSwitchListener {
    void onFilterSwipe(int filterId);

    void onFilterSelected(int filterId);

    void onGestureEnd();
}
