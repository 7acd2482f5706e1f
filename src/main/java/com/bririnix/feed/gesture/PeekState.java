package com.bririnix.feed.gesture;

/**
 * Where a feed item's peek (the enlarged preview shown on a long press) is: none, finger down,
 * opening, open, a button held, closing.
 */
public enum PeekState {
    NONE,
    DOWN,
    PEEK_ANIMATION,
    PEEK,
    HOLD,
    END_PEEK;

    /** The tooltip that teaches the peek; it is dismissed once the user peeks. */
    public String getTooltipId() {
        return "feed_peek_" + name().toLowerCase(java.util.Locale.US);
    }
}
