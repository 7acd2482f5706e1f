package com.dalnera.ui.swipenavigation;

/**
 * A swipe page that decides whether the swipe navigation may leave it now (a camera mid-capture,
 * for one, may not).
 */
public interface SwipeableFragment {
    boolean canSwipe();
}
