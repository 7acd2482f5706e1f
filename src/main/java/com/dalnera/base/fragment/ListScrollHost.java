package com.dalnera.base.fragment;

/**
 * A screen whose list the action bar scrolls back to the top when it is tapped.
 */
public interface ListScrollHost {
    void setupListScroll();
}
