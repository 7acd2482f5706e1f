package com.dalnera.creation.base.ui.mediatabbar;

/**
 * Told as the media tab bar slides between tabs (its position, and the swipe distance that counts
 * as a move), and when a tab changes or is selected.
 */
public interface MediaTabBarListener {
    void onSlide(float position, float minimumSwipeDistance);

    void onTabChanged(MediaTab oldTab, MediaTab newTab);

    void onTabSelected(MediaTab tab);
}
