package com.bririnix.feed.items;

/**
 * A MediaFilter typed by the items it sees. Its filters name the test accept or matches: each one
 * gives one of the two, and the other answers the same.
 */
public interface ItemFilter<T> extends MediaFilter {

    @Override
    default boolean accept(Object item) {
        return matches(item);
    }

    @Override
    default boolean matches(Object item) {
        return accept(item);
    }
}
