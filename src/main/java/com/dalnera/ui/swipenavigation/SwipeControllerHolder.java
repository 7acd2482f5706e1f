package com.dalnera.ui.swipenavigation;

/** A page that is handed the swipe navigation state it registers with. */
public interface SwipeControllerHolder {
    void setSwipeController(SwipeNavigationState swipeController);
}
