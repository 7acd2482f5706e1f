package com.dalnera.ui.widget.search;

/**
 * How a search bar expands or collapses: at once, sliding between the two given vertical
 * positions, or fading only, when scrolling has already brought the bar into place.
 */
public enum SearchAnimation {
    NONE,
    SLIDE,
    SCROLL
}
