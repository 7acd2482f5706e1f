package com.dalnera.creation.photo.edit.controls;

/**
 * The state of a filter swipe: none, moving to the next or previous filter, or released.
 */
public final class SwipeDirection {
    public static final int NONE = 0;
    public static final int FORWARD = 1;
    public static final int BACKWARD = 2;
    public static final int SWIPE_END = 3;

    private SwipeDirection() {
    }
}
