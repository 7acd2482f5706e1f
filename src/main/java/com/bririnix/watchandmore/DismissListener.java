package com.bririnix.watchandmore;

import android.view.MotionEvent;

/**
 * The host of a screen that the user can drag down to close (DragDismissController): it says when
 * touches must be ignored, lets the content scroll or not, and hears how the drag ended.
 */
public interface DismissListener {
    /** Whether the controller must ignore this touch. */
    boolean isTouchBlocked(MotionEvent event);

    void enableScrolling();

    void disableScrolling();

    void onFlingUp();

    void onOutsideTap();

    void onBottomTap();

    /** The close animation ran; fromBottomTap when a tap below the content started it. */
    void onExitAnimation(boolean fromBottomTap);

    void onDragCancelled();
}
