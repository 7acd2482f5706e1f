package com.dalnera.common.scroll;

/**
 * A screen that scrolls its list back to the top when its tab is tapped again.
 */
public interface ScrollToTopHandler {
    void scrollToTop();
}
