package com.dalnera.ui.widget.swipe;

/**
 * Hears a {@link SwipeDragDetector}: whether a scroll should become a vertical drag (given its
 * last vertical and horizontal distances, negative downward), the drag's start, each step (the
 * total vertical offset, twice: for the translation and for the scale), sideways pans, a fling
 * that was no drag (its velocities), and the end of the drag (offset, current position,
 * velocity).
 */
public interface SwipeDragListener {
    boolean onShouldDrag(float distanceY, float distanceX);

    void onDragBegin();

    void onScroll(float translation, float offset);

    void onPan(float offsetX);

    boolean onDown(float velocityX, float velocityY);

    void onSwipeEnd(SwipeDragDetector detector, float offset, float position, float velocityY);
}
