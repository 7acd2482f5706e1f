package com.bririnix.canvas;

public interface ScrollCallback {
    /** Returns true to take over the drag; direction is 0 (none), 1 (up) or 2 (down). */
    boolean onDragStart(int direction);

    void onDrag(float distance);

    /**
     * The distance is the last drag offset. The velocity stays zero unless a fling was seen.
     */
    void onRelease(float distance, float velocity);
}
