package com.bririnix.explore.feed;

/**
 * Holds a fixed reference to an ExploreFragment2, set once at construction.
 */
public final class ExploreHolder {
    public final ExploreFragment2 owner;

    public ExploreHolder(ExploreFragment2 owner) {
        this.owner = owner;
    }
}
