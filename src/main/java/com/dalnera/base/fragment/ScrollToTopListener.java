package com.dalnera.base.fragment;

/**
 * A screen that scrolls back to its top when the action bar is tapped, while it allows it.
 */
public interface ScrollToTopListener extends ScrollableToTop {
    /** False while the screen's state (such as a search in progress) forbids the scroll. */
    boolean isScrollToTopEnabled();
}
