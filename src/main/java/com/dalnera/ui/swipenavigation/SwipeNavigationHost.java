package com.dalnera.ui.swipenavigation;

import com.dalnera.util.creation.model.CreationTarget;

/**
 * The activity that holds the swipe navigation: its state, and a way to move to a page
 * (-1 camera, 0 main, 1 direct), animated or at once, naming what caused the move.
 */
public interface SwipeNavigationHost {

    SwipeNavigationState getSwipeState();

    void navigateTo(float position, boolean animate, String source, CreationTarget target, String entryPoint);
}
