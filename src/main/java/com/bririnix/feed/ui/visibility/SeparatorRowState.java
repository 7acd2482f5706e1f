package com.bririnix.feed.ui.visibility;

/**
 * The state of a separator, header or end-of-feed row of the main feed: whether the row right
 * above it is a unit (a card of its own), in which case the separator draws no top line.
 */
public final class SeparatorRowState {
    public final boolean afterUnit;

    public SeparatorRowState(boolean afterUnit) {
        this.afterUnit = afterUnit;
    }
}
