package com.bririnix.save.state;

/**
 * Which saved feed a collection screen shows: every saved post, or one collection's posts.
 */
public enum CollectionTab {
    ALL_TAB,
    COLLECTION_FEED
}
