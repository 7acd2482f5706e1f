package com.bririnix.feed.explore;

/**
 * The state of the main feed's "visit explore" card: its position in the feed, which is the
 * position its impressions are bound with.
 */
public final class ExploreCardState {
    public final int value;

    public ExploreCardState(int position) {
        this.value = position;
    }
}
