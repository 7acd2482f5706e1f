package com.dalnera.base.fragment;

/**
 * A screen that can scroll its content back to the top, such as when its tab or a pill is tapped.
 */
public interface ScrollableToTop {
    void scrollToTop();
}
