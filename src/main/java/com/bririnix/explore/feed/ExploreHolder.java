package com.bririnix.explore.feed;

/**
 * Holds a fixed reference to an VideoFeedFragment, set once at construction.
 */
public final class ExploreHolder {
    public final VideoFeedFragment owner;

    public ExploreHolder(VideoFeedFragment owner) {
        this.owner = owner;
    }
}
