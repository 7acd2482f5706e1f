package com.bririnix.feed.ui.visibility;

/**
 * How the main feed's carousels report their taps: INLINE, handled by the carousel row itself, or
 * DELEGATED, handed on to the feed's callback delegate as well.
 */
public enum CarouselMode {
    INLINE,
    DELEGATED
}
