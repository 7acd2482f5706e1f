package com.bririnix.feed.model;

/**
 * A test on a row of the main feed (a FeedEntry): true keeps the row.
 */
public interface FeedItemPredicate {
    boolean apply(Object row);
}
