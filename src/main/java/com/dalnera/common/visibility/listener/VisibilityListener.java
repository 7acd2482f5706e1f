package com.dalnera.common.visibility.listener;

/**
 * Told when an item of a tracked list comes on screen and when it leaves it (or the screen is
 * paused), with its adapter position.
 */
public interface VisibilityListener {
    void onItemVisible(Object item, int position);

    void onItemInvisible(Object item, int position);
}
